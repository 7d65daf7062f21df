/*
 * Drives the account flows of the Baidu channel end to end. Each test calls SdkManager or
 * SwordActivity as the game's Lua side would, and makes BDGameSDK answer as a player would. It
 * then reads what reached the Lua callbacks through Lua.received, and the log through Lua.logged
 * and Lua.count. BDGameSDK keeps its signed-in account in statics, so expected answers are built
 * from its getters after the call.
 */
package com.welterex.sword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import base.com.welterex.sword.LjavaFunc;
import base.com.welterex.sword.LjavaKey;

import com.baidu.gamesdk.BDGameSDK;
import com.welterex.sword.sdk.SdkManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account jobs through the Baidu channel. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before every test, so the flags, key store and callbacks start empty and the launcher
     * activity is set up afresh.
     */
    @Before
    public void start() throws Exception {
        Lua.startGame();
    }

    /**
     * The exact string the game should receive for the account BDGameSDK signed in last: the uid,
     * an empty user name, and as session id the access token plus "#1.0", Base64-encoded with the
     * DEFAULT flags, which end the text with a line break.
     */
    private static String loginAnswer() {
        return "uid='" + BDGameSDK.getLoginUid() + "',user_name='',session_id='"
                + Base64.encodeToString((BDGameSDK.getLoginAccessToken() + "#1.0").getBytes(), Base64.DEFAULT) + "'";
    }

    @Test
    public void loginReachesGame() {
        SdkManager.login();

        assertEquals(Collections.singletonList(loginAnswer()), Lua.received(LjavaFunc.LOGIN_FUNC));
        assertTrue(SdkManager.isSdkLogin());
    }

    @Test
    public void cancelledOrFailedLoginSendsNothing() {
        // -20 is the SDK's cancelled answer and -21 its failed one; the listener is expected to
        // log them as channel codes 1 and 4.
        BDGameSDK.answerNextLogin(-20);
        SdkManager.login();
        assertTrue(Lua.logged("JNI_LoginResultListener", "retCode=1"));
        BDGameSDK.answerNextLogin(-21);
        SdkManager.login();
        assertTrue(Lua.logged("JNI_LoginResultListener", "retCode=4"));

        assertTrue(Lua.received(LjavaFunc.LOGIN_FUNC).isEmpty());
        assertFalse(SdkManager.isSdkLogin());
    }

    /**
     * While IS_AFTER_LOGOUT reads "true", a login is expected to send no answer: the game keeps
     * its one earlier login answer and isSdkLogin stays false.
     */
    @Test
    public void logoutReachesGameAndLoginAfterItIsIgnored() {
        SdkManager.login();
        SwordActivity.logout();

        assertEquals(Collections.singletonList(""), Lua.received(LjavaFunc.LOGOUT_FUNC));
        assertFalse(SdkManager.isSdkLogin());
        assertEquals("true", LJavaBridge.getvalueByKey(LjavaKey.IS_AFTER_LOGOUT));

        SdkManager.login();
        assertEquals(1, Lua.received(LjavaFunc.LOGIN_FUNC).size());
        assertFalse(SdkManager.isSdkLogin());
    }

    @Test
    public void switchAccountLogsOutOnBaidu() {
        SdkManager.login();
        SwordActivity.switchAccount();

        assertFalse(SwordActivity.isSupportSwitchAccount());
        assertEquals(Collections.singletonList(""), Lua.received(LjavaFunc.LOGOUT_FUNC));
        assertFalse(SdkManager.isSdkLogin());
    }

    @Test
    public void accountSwitchedInFloatWindow() {
        SdkManager.login();
        String firstUid = BDGameSDK.getLoginUid();

        // A zero answer signs a new account in before the listener hears of it, so the game gets
        // an account-logout callback rather than a login.
        BDGameSDK.switchAccountInFloatWindow(0);
        assertEquals(Collections.singletonList(""), Lua.received(LjavaFunc.ACCT_LOGOUT_FUNC));
        // The game answers the logout as it would: it clears the flag and logs in again.
        LJavaBridge.setkeyValue(LjavaKey.IS_AFTER_LOGOUT, "false");
        SdkManager.login();
        assertEquals(1, Lua.received(LjavaFunc.LOGIN_FUNC).size());

        // Lua.received only runs tasks due now; the second login answer appears once the clock
        // moves two seconds, and it must carry the new uid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> logins = Lua.received(LjavaFunc.LOGIN_FUNC);
        assertEquals(loginAnswer(), logins.get(1));
        assertFalse(logins.get(1).contains(firstUid));
    }

    @Test
    public void accountSwitchCancelledOrFailedInFloatWindow() {
        SdkManager.login();

        // Cancelled and failed switches keep the old session: nothing reaches the account-logout
        // callback and no new login answer is sent.
        BDGameSDK.switchAccountInFloatWindow(-20);
        assertTrue(Lua.logged("JNI_LoginResultListener", "retCode=1"));
        BDGameSDK.switchAccountInFloatWindow(-21);
        assertTrue(Lua.logged("JNI_LoginResultListener", "retCode=4"));

        assertEquals(1, Lua.received(LjavaFunc.LOGIN_FUNC).size());
        assertTrue(Lua.received(LjavaFunc.ACCT_LOGOUT_FUNC).isEmpty());

        // The game's next login opens the SDK's login again and is answered.
        SdkManager.login();
        // Two "login opened" lines, the first login and this one, show the SDK's login was opened
        // again.
        assertEquals(2, Lua.count("BDGameSDK", "login opened"));
        assertEquals(2, Lua.received(LjavaFunc.LOGIN_FUNC).size());
    }

    @Test
    public void sessionExpiredLogsOutAndOpensLogin() {
        SdkManager.login();
        // expireSession signs the account out and then tells the session listener; the game should
        // close the float view, send an account logout and open the login once more.
        BDGameSDK.expireSession();

        assertTrue(Lua.logged("BDGameSDK", "close float view"));
        assertEquals(Collections.singletonList(""), Lua.received(LjavaFunc.ACCT_LOGOUT_FUNC));
        assertFalse(SdkManager.isSdkLogin());
        assertEquals(2, Lua.count("BDGameSDK", "login opened"));
    }

    @Test
    public void serverLoginAnswerMustBeJsonObject() {
        assertTrue(SdkManager.sendLoginRsp("{\"uid\":\"1\"}"));
        assertFalse(SdkManager.sendLoginRsp("not json"));
    }

    @Test
    public void roleDataReachesChannel() {
        // Before the role's numbers are stored, the upload is skipped.
        SdkManager.uploadUserInfo(1);
        assertFalse(Lua.logged("SingleSDK", "action=1"));

        String[] keys = {"server_id", "s1", "server_name", "East", "role_id", "r7", "role_name", "Hero",
                "role_level", "12", "vip_level", "3", "balance", "450", "party_name", "Blades"};
        // keys holds name and value pairs, so the loop steps by two; 16 entries store eight
        // values.
        for (int i = 0; i < keys.length; i += 2) {
            LJavaBridge.setkeyValue(keys[i], keys[i + 1]);
        }
        SdkManager.uploadUserInfo(2);

        for (String value : new String[] {"serverID=s1", "serverName=East", "roleID=r7", "roleName=Hero",
                "roleLevel=12", "vipLevel=3", "balance=450", "partyName=Blades", "action=2"}) {
            assertTrue(value, Lua.logged("SingleSDK", value));
        }
    }

    @Test
    public void realNameAndAntiAddictionAnswersComeBack() {
        SdkManager.login();
        // Both checks are expected to come back with code -1: real-name in BaseSdkManager's log,
        // anti-addiction as a toast with no JSON.
        SwordActivity.realNameRegist();
        assertTrue(Lua.logged("BaseSdkManager", "retCode=-1"));

        SwordActivity.antiAddition();
        assertEquals("retCode=-1, json=null", ShadowToast.getTextOfLatestToast());
    }
}
