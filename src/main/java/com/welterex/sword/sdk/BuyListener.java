/*
 * A singleton callback that SdkManager.buy hands to ChannelInterface.buy. It logs the code and
 * JSON and treats only retCode 0 as success, and the game is not told either way.
 */
package com.welterex.sword.sdk;

import android.util.Log;

import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

public class BuyListener implements IDispatcherCb {
    private static final String TAG = "JNI_BuyResuleListener";
    private static BuyListener _instance = null;
    public static BuyListener getInstance(){
        if(_instance == null){
            _instance = new BuyListener();
        }
        return _instance;
    }

    @Override
    public void onFinished(int retCode, JSONObject json) {
        Log.d(TAG, "buy return Code: "+ retCode);
        Log.d(TAG, "buy json: "+ json);

        if(0 == retCode) {
            Log.i(TAG, " buy SUCCESS");
        } else {
            Log.i(TAG, "buy FAIL");
        }
    }
}
