/*
 * Stand-in for Baidu's game SDK (sign-in, billing, ads), which is not rebuilt here (see README: stubs/).
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

/**
 * Player-activity statistics: only logs what it would count.
 */
public class ActivityAnalytics {
    private static final String TAG = "BDActivityAnalytics";
    private final Activity activity;

    public ActivityAnalytics(Activity activity) {
        this.activity = activity;
    }

    public void onResume() {
        Log.i(TAG, "count resume of " + activity.getLocalClassName());
    }

    public void onPause() {
        Log.i(TAG, "count pause of " + activity.getLocalClassName());
    }
}
