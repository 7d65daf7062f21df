/*
 * A singleton callback for the ChannelInterface.init call started by SdkManager.initSdk. Whatever
 * the result, it refreshes SUB_ChannelID from the channel and clears the pending-request flag.
 * Only retCode 0 sets the init flag and runs INIT_SDK_FUNC on the UI thread, so on any other code
 * the game gets no init callback.
 */
package com.welterex.sword.sdk;

import android.util.Log;

import base.com.welterex.sword.LjavaFunc;

import com.welterex.sword.LJavaBridge;

import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;

public class InitResuleListener implements IDispatcherCb {
    private static final String TAG = "JNI_InitResuleListener";
    private static InitResuleListener _instance = null;
    public static InitResuleListener getInstance(){
        if(_instance == null){
            _instance = new InitResuleListener();
        }
        return _instance;
    }
    @Override
    public void onFinished(int retCode, JSONObject json) {
        Log.d(TAG, "init retCode:" + retCode);
        Log.d(TAG, "init json: "+ json);

        //get real channel id after finished init
        SdkManager.SUB_ChannelID = ChannelInterface.getChannelID();
        Log.i(TAG, "after init, channel_id: " + SdkManager.SUB_ChannelID);
        // Cleared on both outcomes: after a failure initSdk's guard lets a new attempt through,
        // and after a success isSdkInit blocks it instead.
        SdkManager.setReqSdkInit(false);
        if(0 == retCode){
            Log.i(TAG, "init ok");
            SdkManager.setSdkInt(true);

		//send init sdk java call back
		LJavaBridge.runOnUiThread(LjavaFunc.INIT_SDK_FUNC, "");
        } else {
            Log.w(TAG, "init fail");
        }
    }
}
