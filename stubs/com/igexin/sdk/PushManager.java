/*
 * Stand-in for the push service's client, which is not rebuilt here (see README: stubs/).
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        Log.i(TAG, "push started for " + context.getPackageName());
    }

    /** Sets this device's tags, in the order given; answers 0 when they are set. */
    public int setTag(Context context, Tag[] tags) {
        StringBuilder names = new StringBuilder();
        for (Tag tag : tags) {
            names.append(names.length() == 0 ? "" : ",").append(tag.name);
        }
        Log.i(TAG, "tags set: " + names);
        return 0;
    }
}
