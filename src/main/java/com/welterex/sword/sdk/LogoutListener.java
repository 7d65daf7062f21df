/*
 * A singleton callback for ChannelInterface.logout from SdkManager.logout. Code 22 (logged out)
 * and code 24 (the channel has no logout) are handled the same way: the login flag is cleared,
 * IS_AFTER_LOGOUT is set and LOGOUT_FUNC runs on the UI thread. Code 23 only logs.
 */
package com.welterex.sword.sdk;

import android.util.Log;

import base.com.welterex.sword.LjavaFunc;
import base.com.welterex.sword.LjavaKey;

import com.welterex.sword.LJavaBridge;

import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

public class LogoutListener implements IDispatcherCb {
    private static final String TAG = "JNI_LogoutResultListener";
    private static LogoutListener _instance = null;
    public static LogoutListener getInstance(){
        if(_instance == null){
            _instance = new LogoutListener();
        }
        return _instance;
    }
    @Override
    public void onFinished(int retCode, JSONObject data) {
        // Codes other than 22, 23 and 24 match no case, so they have no effect and the login state
        // is left as it was.
        switch (retCode) {
            case 22: {    //退出成功
                Log.d(TAG, "channel logout success");
                SdkManager.setSdkLogin(false);

				//send logout key
				LJavaBridge.setkeyValue(LjavaKey.IS_AFTER_LOGOUT, "true");

				LJavaBridge.runOnUiThread(LjavaFunc.LOGOUT_FUNC, "");
            }
            break;

            case 23: {    //退出失败
                Log.d(TAG, "channel logout fail");
            }
            break;

            case 24: {    //渠道不支持退出功能
                Log.d(TAG, "channel not support logout api");
                SdkManager.setSdkLogin(false);

				//send logout key
				LJavaBridge.setkeyValue(LjavaKey.IS_AFTER_LOGOUT, "true");

				LJavaBridge.runOnUiThread(LjavaFunc.LOGOUT_FUNC, "");
            }
            break;

        }
    }
}
