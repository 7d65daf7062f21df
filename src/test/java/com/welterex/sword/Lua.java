package com.welterex.sword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import base.com.welterex.sword.LjavaFunc;

import com.welterex.sword.sdk.SdkManager;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's Lua side in tests: registers the callbacks, starts the launcher activity that
 * the manifest names, and reads what reached the Lua stand-in.
 */
final class Lua {
    /**
     * The order sets the ids: each callback gets its index plus 1, so LOGIN_FUNC is 2. received()
     * looks the id up by name.
     */
    static final String[] CALLBACKS = {LjavaFunc.INIT_SDK_FUNC, LjavaFunc.LOGIN_FUNC, LjavaFunc.LOGOUT_FUNC,
            LjavaFunc.ACCT_LOGOUT_FUNC, LjavaFunc.BUY_FUNC, LjavaFunc.CHARGE_FUNC};

    static ActivityController<? extends Activity> controller;

    /** A new process: the bridge's and SdkManager's statics start empty, as at a real start. */
    static SwordActivity startGame() throws ClassNotFoundException {
        // Resets every static the tests read, so no test sees another's login, tags, flags or
        // registered functions.
        SdkManager.setSdkInt(false);
        SdkManager.setReqSdkInit(false);
        SdkManager.setSdkLogin(false);
        SdkManager.clearGeTuiTags();
        LJavaBridge.luaFuncDic.clear();
        LJavaBridge.luaValueDic.clear();
        SwordActivity.is_screen_unlock = false;
        for (int i = 0; i < CALLBACKS.length; i++) {
            Log.i("Lua", "registers " + CALLBACKS[i] + " as function " + (i + 1));
            LJavaBridge.setLuaFunc(CALLBACKS[i], i + 1);
        }
        Context app = RuntimeEnvironment.getApplication();
        // Starts whatever activity the manifest names as launcher. The cast below fails if it is
        // not a SwordActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // Runs the work posted during start-up, such as the init answer, before the test looks.
        idle();
        return (SwordActivity) controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The strings the Lua function registered under this name has received, in order. */
    static List<String> received(String name) {
        // Idles first so that posted callbacks have been logged.
        idle();
        // An unregistered name looks up id 0, so it matches only what was sent to id 0.
        String prefix = "lua function " + LJavaBridge.getLuaFuncByName(name) + " gets: ";
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            if (item.msg.startsWith(prefix)) {
                got.add(item.msg.substring(prefix.length()));
            }
        }
        return got;
    }

    /** How many messages logged under the tag contain this text. */
    static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Each message counts once, however often the text appears in it.
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    private Lua() {
    }
}
