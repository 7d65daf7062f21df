/*
 * Holds one sub-channel identifier constant, BAIDU, with the value "2".
 */
package base.com.welterex.sword.sdk;

public class SubSdkChannelID {
	static final public String BAIDU="2";
}
