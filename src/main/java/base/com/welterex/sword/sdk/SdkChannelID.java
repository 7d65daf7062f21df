/*
 * Holds fixed string identifiers for distribution channels; CP maps to "dev" and the rest to
 * channel codes.
 */
package base.com.welterex.sword.sdk;

public class SdkChannelID {
	static final public String JUN_HAI_1 ="junhai_1";
	static final public String JUN_HAI_3 ="junhai_3";
	static final public String XUAN_YOU="xuanyou";
	static final public String JUN_HAI_2="junhai_2";
	static final public String JUN_HAI_PRE ="jh_pre_update";
	static final public String CP ="dev";
}
