/*
 * A singleton callback that SdkManager.charge hands to ChannelInterface.charge. It logs the return
 * code and JSON and reports success only for retCode 0, and it sends nothing back to the game.
 */
package com.welterex.sword.sdk;

import android.util.Log;

import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

public class ChargeListener implements IDispatcherCb {
    private static final String TAG = "JNI_ChargeResuleListener";
    private static ChargeListener _instance = null;
    public static ChargeListener getInstance(){
        if(_instance == null){
            _instance = new ChargeListener();
        }
        return _instance;
    }

    @Override
    public void onFinished(int retCode, JSONObject json) {
        Log.d(TAG, "charge return Code: "+ retCode);
        Log.d(TAG, "charge json: "+ json);

        if(0 == retCode) {
            Log.i(TAG, " charge SUCCESS");
        } else {
            Log.i(TAG, "charge FAIL");
        }
    }
}
