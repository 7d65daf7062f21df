package com.welterex.sword.sdk;

import android.util.Log;

import base.com.welterex.sword.LjavaFunc;
import base.com.welterex.sword.LjavaKey;

import com.welterex.sword.LJavaBridge;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

/**
 * Lazy singleton with no locking that passes a successful channel login on to the game.
 */
public class LoginResultListener implements IDispatcherCb {
    private static final String TAG = "JNI_LoginResultListener";
    private static LoginResultListener _instance = null;
    public static LoginResultListener getInstance(){
        if(_instance == null){
            _instance = new LoginResultListener();
        }
        return _instance;
    }
    @Override
    public void onFinished(int retCode, JSONObject data) {
        Log.d(TAG, "login finished, retCode=" + retCode);
        Log.d(TAG, "login finished, json: " + data);

        try {
            if (0 == retCode) {
                Log.d(TAG, "login SUCCESS");

				//after logout, this login call back will not run
				if(LJavaBridge.getvalueByKey(LjavaKey.IS_AFTER_LOGOUT) == "true") {
					Log.d(TAG, "刚执行了登出操作，无视此次登录成功的回调");
				}
				else {

                //success
                // A missing key makes get throw JSONException, and a value that is not a String
                // makes the cast throw ClassCastException. Both are caught below, so the game gets
                // no login callback and sdkLogin is not set.
                SdkManager.setUid((String) data.get("uid"));
                SdkManager.setUserName((String) data.get("user_name"));
                SdkManager.setSessionId((String) data.get("session_id"));
                SdkManager.setSdkLogin(true);

                //send login informations
				LJavaBridge.runOnUiThread(LjavaFunc.LOGIN_FUNC, 
						LJavaBridge.assemStr("uid", SdkManager.getUid(), "user_name", SdkManager.getUserName(), "session_id", SdkManager.getSessionId()));

				}


            } else {
                Log.d(TAG, "login fail");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parse login response exception");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, " login  exception");
        }
    }
}
