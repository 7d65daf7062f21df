/*
 * Replacement for the channel SDK's log helper, which can't be had here (see README: stubs/).
 */
package com.ijunhai.sdk.common.util;

/**
 * Logs the channel's messages under one tag.
 */
public class Log {
    private static final String TAG = "ChannelSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
