/*
 * A singleton callback for ChannelInterface.switchAccount from SdkManager.switchAccount. On code 0
 * it clears the login flag and runs LOGOUT_FUNC on the UI thread, so the game returns to its
 * logged-out state; other codes only log. Unlike LogoutListener, it does not set IS_AFTER_LOGOUT.
 */
package com.welterex.sword.sdk;

import android.util.Log;

import base.com.welterex.sword.LjavaFunc;

import com.welterex.sword.LJavaBridge;

import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

public class SwitchAcctListener implements IDispatcherCb {
    private static final String TAG = "JNI_SwitchAcctListener";
    private static SwitchAcctListener _instance = null;
    public static SwitchAcctListener getInstance(){
        if(_instance == null){
            _instance = new SwitchAcctListener();
        }
        return _instance;
    }

    //switch account
    @Override
    public void onFinished(int code, JSONObject json) {
        Log.d(TAG, "code=" + code + ", json=" + json);

        if(code == 0) {
            Log.d(TAG, "switch account ok");

            // 退出登陆需要游戏自己实现,触发到游戏接口
            SdkManager.setSdkLogin(false);

			//send logout call back
			LJavaBridge.runOnUiThread(LjavaFunc.LOGOUT_FUNC, "");
        } else {
            Log.d(TAG, "switch account fail");
        }
    }
}
