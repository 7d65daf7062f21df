/*
 * Hosts the game and forwards each Android lifecycle event and activity result to
 * ChannelInterface, so the channel SDK tracks the same activity state. onCreate reads two native
 * flags to choose the screen orientation and debug setup, then starts SdkManager.initSdk. A back
 * press asks the channel to exit, and its return code decides the next step: the channel's own
 * exit UI, a local confirm dialog, or an immediate destroyGame, which tears down the channel and
 * ends the process. The static methods at the end let other code reach SdkManager account actions
 * through this class.
 */
package com.welterex.sword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import base.com.welterex.sword.BaseSwordActivity;

import com.welterex.sword.sdk.SdkManager;

import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;

public class SwordActivity extends BaseSwordActivity {
    private static final String TAG = "SwordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 横屏竖屏的设定
         if(nativeIsLandScape()) {
         // The sensor variants let the device flip between the two landscape, or the two portrait,
         // directions while keeping the chosen axis.
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
         } else {
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
         }

        // In debug mode the screen stays on, and if isNetworkConnected reports no connection the
        // user is asked to turn on Wi-Fi.
        if(nativeIsDebug()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (!isNetworkConnected()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Warning");
                builder.setMessage("Please open WIFI for debuging...");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()  {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // OK opens the Wi-Fi settings and then ends both this activity and the
                        // process, so the game has to be launched again once the network is up.
                        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)); 
                        SwordActivity.this.finish();
                        System.exit(0);
                    }
                });  
                // Cancel, back or a tap outside only dismiss the dialog, and startup continues
                // without a network.
                builder.setNegativeButton("Cancel", null);  
                builder.setCancelable(true);  
                builder.show();      
            }
            // This runs even while the dialog is showing, because show() returns at once and does
            // not wait for a choice.
            hostIPAdress = getHostIpAddress();          
        }

        // Runs on every onCreate, but initSdk skips the call while a request is pending or after
        // init has succeeded.
        SdkManager.initSdk();
    }

    @Override
    public void onBackPressed() {
        // Nothing happens on a back press until the channel's callback arrives, because the
        // channel decides how to exit.
        ChannelInterface.exit(this, new IDispatcherCb(){
            @Override
            public void onFinished(int retCode, JSONObject data) {
                Log.i(TAG, "exit, retCode: "+retCode+", json: "+data);
                // Until the SDK has finished init, every return code is ignored and a back press
                // has no effect.
                if(SdkManager.isSdkInit()) {
                    switch (retCode) {
                        // For code 25 the channel has already shown its own exit UI, and content
                        // holds the user's choice; a missing key defaults to 33, the cancel value,
                        // so the game keeps running.
                        case 25: {
                            Log.d(TAG, "渠道有退出UI，游戏根据 content 的判断用户的选择");
                            //0x21 (33) - 用户取消退出游戏
                            int result = data.optInt("content", 33);
                            if(result == 33) {
                                Log.i(TAG, "continue game");
                            } else {
                                Log.i(TAG, "quit game");
                                destroyGame();
                            }
                        }
                        break;

                        case 26: {
                            // 渠道暂时没有退出接口，该回调内游戏需要自行处理退出
                            Log.d(TAG, "渠道没有退出UI，游戏需要提供退出界面");
                            // The positive button only dismisses the dialog so play continues; the
                            // negative button dismisses it and calls destroyGame.
                            AlertDialog.Builder builder = new AlertDialog.Builder(SwordActivity.this);
                            builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                                    .setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            destroyGame();
                                        }
                                    })
                                    .setMessage("确定要退出游戏吗?")
                                    .create()
                                    .show();
                        }
                        break;

                        // Any other code ends the game without asking the user.
                        default: {
                            destroyGame();
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "swordActivity onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);  
        // super runs first, and then the same request and result codes go to the channel.
        ChannelInterface.onActivityResult(this, requestCode, resultCode, data);
    }


    @Override
    protected void destroyGame() {
        // The base teardown runs first and the channel is told next; both branches end with
        // System.exit(0), and they differ only in whether the process kills its own pid or
        // finishes the activity first.
        super.destroyGame();
        Log.d(TAG, "destroyGame");
        ChannelInterface.onDestroy(this);
        if(SdkManager.getSubChannelID() == "83") {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        else {
            finish();
            System.exit(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "swordActivity onDestroy");
        // The channel hears about destruction after super has run.
        ChannelInterface.onDestroy(this);
        if(SdkManager.getSubChannelID() == "83") {
        }
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "swordActivity onRestart");
        super.onRestart();

        ChannelInterface.onRestart(this);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "swordActivity onPause");
        // On the way down (pause, stop) the channel is told before super; on the way up (start,
        // restart, resume) it is told after super.
        ChannelInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "swordActivity onResume");
        super.onResume();
        // The result of the resume callback is not used.
        ChannelInterface.onResume(this, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject jsonObject) {

            }
        });
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "swordActivity onStop");
        ChannelInterface.onStop(this);
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelInterface.onStart(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelInterface.onNewIntent(this, intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        ChannelInterface.onWindowFocusChanged(this, hasFocus, new IDispatcherCb() {
            @Override
            public void onFinished(int result, JSONObject json) {
                // The callback only logs, so a change in focus leaves the game's state as it was.
                Log.e(TAG, "MainActivity returned");
            }
        });
    }


    private void openUserCenter(){
        ChannelInterface.openUserCenter(this, new IDispatcherCb(){
            @Override
            public void onFinished(int retCode, JSONObject data) {
                // Only retCode 0 counts as success, and any other value only logs a warning.
                if(retCode == 0){
                    Log.i(TAG, "open user center success");
                } else {
                    Log.w(TAG, "open user center fail");
                }
            }
        });
    }

    // if open debug
    private native static boolean nativeIsDebug();
    // if app is landscape ?
    private native static boolean nativeIsLandScape();

    /**
     * Each method is a direct pass-through, and any switch to the UI thread happens inside
     * SdkManager.
     */
    public static void realNameRegist() {SdkManager.realNameRegist();}
    public static void antiAddition() {SdkManager.antiAddition();}
    public static void switchAccount() {SdkManager.switchAccount();}
    public static void logout() {SdkManager.logout();}
    public static boolean isSupportSwitchAccount() {return SdkManager.isSupportSwitchAccount();}
}
