/*
 * A singleton account listener that SdkManager.login passes to ChannelInterface.login. Only a
 * logout started by the channel does anything: it clears the SDK login flag, sets IS_AFTER_LOGOUT
 * (which LoginResultListener checks before it accepts a login success) and runs ACCT_LOGOUT_FUNC
 * on the UI thread. Account-switch and guest-bind events are only logged.
 */
package com.welterex.sword.sdk;

import android.util.Log;

import base.com.welterex.sword.LjavaFunc;
import base.com.welterex.sword.LjavaKey;

import com.welterex.sword.LJavaBridge;

import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;

public class AccountActionListener implements IAccountActionListener {
    private static final String TAG = "AccountActionListener";
    private static AccountActionListener _instance = null;

    public static AccountActionListener getInstance() {
        if(_instance == null) {
            _instance = new AccountActionListener();
        }
        return _instance;
    }

    @Override
    public void preAccountSwitch() {
        Log.d(TAG, "preAccountSwitch");
    }

    @Override
    public void afterAccountSwitch(int code, JSONObject json) {
        Log.d(TAG, "afterAccountSwitch");
    }

    @Override
    public void onAccountLogout() {
        Log.d(TAG, "onAccountLogout");
        SdkManager.setSdkLogin(false);

		//send logout key
		LJavaBridge.setkeyValue(LjavaKey.IS_AFTER_LOGOUT, "true");

		// The key is set first, so it is already stored when the posted callback runs.
		LJavaBridge.runOnUiThread(LjavaFunc.ACCT_LOGOUT_FUNC, "");
    }

    @Override
    public void onGuestBind(JSONObject json) {
        Log.d(TAG, "onGuestBind");
    }
}
