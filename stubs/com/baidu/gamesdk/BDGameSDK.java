/*
 * Stand-in for Baidu's game SDK (sign-in, billing, ads), which is not rebuilt here (see README: stubs/).
 * Sign-in keeps one local account; billing answers unpaid unless a test's own call sets the answer;
 * the float window, announcement and ads only log what they would show.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.Random;
import java.util.UUID;

public class BDGameSDK {
    private static final String TAG = "BDGameSDK";
    private static final int UNPAID = -31;

    private static String loginUid;
    private static String loginAccessToken;
    private static int nextLoginAnswer = 0;
    private static int nextPayAnswer = UNPAID;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        Log.i(TAG, "init app " + setting.appID + ", " + setting.domain + ", " + setting.orientation);
        response.onResponse(0, "init success", null);
    }

    /** Signs in one local account, made at sign-in, unless a test has set another answer. */
    public static void login(IResponse<Void> response) {
        int answer = nextLoginAnswer;
        nextLoginAnswer = 0;
        Log.i(TAG, "login opened, answer " + answer);
        if (answer == 0) {
            signIn();
            response.onResponse(0, "login success", null);
        } else {
            response.onResponse(answer, "login not done", null);
        }
    }

    private static void signIn() {
        loginUid = String.valueOf(100000000 + new Random().nextInt(900000000));
        loginAccessToken = UUID.randomUUID().toString();
        Log.i(TAG, "signed in " + loginUid);
    }

    public static void logout() {
        Log.i(TAG, "signed out " + loginUid);
        loginUid = null;
        loginAccessToken = null;
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void showFloatView(Activity activity) {
        Log.i(TAG, "show float view");
    }

    public static void closeFloatView(Activity activity) {
        Log.i(TAG, "close float view");
    }

    public static void getAnnouncementInfo(Activity activity) {
        Log.i(TAG, "show announcement");
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    /** Answers unpaid (-31) unless a test's own call has set the next answer. */
    public static void pay(PayOrderInfo orderInfo, String notifyUrl, IResponse<PayOrderInfo> response) {
        int answer = nextPayAnswer;
        nextPayAnswer = UNPAID;
        Log.i(TAG, "pay " + orderInfo + ", notify " + notifyUrl + ", answer " + answer);
        response.onResponse(answer, "pay answer", orderInfo);
    }

    /** Asks the player in a plain dialog; only quit calls the listener. */
    public static void gameExit(Activity activity, final OnGameExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onGameExit();
                    }
                })
                .setNegativeButton("Continue", null)
                .show();
    }

    /** For tests: the player's answer to the next login (0 signed in, -20 cancelled, -21 failed). */
    public static void answerNextLogin(int resultCode) {
        nextLoginAnswer = resultCode;
    }

    /** For tests: the next payment's answer (0 paid, -30 cancelled, -31 failed, -32 submitted). */
    public static void answerNextPay(int resultCode) {
        nextPayAnswer = resultCode;
    }

    /**
     * For tests: the player switches account in the float window, as the SDK reports it
     * (0 signed in as a new account, -20 cancelled, -21 failed).
     */
    public static void switchAccountInFloatWindow(int resultCode) {
        if (resultCode == 0) {
            signIn();
        }
        changeAccountListener.onResponse(resultCode, "switch account", null);
    }

    /** For tests: the signed-in account's session expires. */
    public static void expireSession() {
        logout();
        sessionInvalidListener.onResponse(0, "session invalid", null);
    }
}
