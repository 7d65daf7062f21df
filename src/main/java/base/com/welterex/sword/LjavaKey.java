/*
 * Holds one shared string key constant, IS_AFTER_LOGOUT.
 */
package base.com.welterex.sword;

public class LjavaKey {
	public static final String IS_AFTER_LOGOUT = "IS_AFTER_LOGOUT";
}
