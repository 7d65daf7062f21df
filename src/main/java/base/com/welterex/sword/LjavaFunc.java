/*
 * String constants naming Lua callbacks for login, logout, account logout, charge, buy and SDK
 * initialization, in the name form BaseLJavaBridge registers callbacks under.
 */
package base.com.welterex.sword;

public class LjavaFunc {

	public static final String LOGOUT_FUNC = "logoutJavaCallBack";
	public static final String LOGIN_FUNC = "loginJavaCallBack";
	public static final String CHARGE_FUNC = "chargeJavaCallBack";
	public static final String BUY_FUNC = "buyJavaCallBack";
	public static final String INIT_SDK_FUNC = "initSdkJavaCallBack";
    public static final String ACCT_LOGOUT_FUNC = "acctLogoutJavaCallBack";
}
