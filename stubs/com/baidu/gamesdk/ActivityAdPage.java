/*
 * Stand-in for Baidu's game SDK (sign-in, billing, ads), which is not rebuilt here (see README: stubs/).
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

/**
 * The SDK's ad page: only logs what it would show.
 */
public class ActivityAdPage {
    private static final String TAG = "BDActivityAdPage";

    public interface Listener {
        void onClose();
    }

    private final Activity activity;

    /** The listener hears when the player closes the page, which this stand-in never shows. */
    public ActivityAdPage(Activity activity, Listener listener) {
        this.activity = activity;
    }

    public void onResume() {
        Log.i(TAG, "show ad page over " + activity.getLocalClassName());
    }

    public void onPause() {
        Log.i(TAG, "hide ad page");
    }

    public void onStop() {
        Log.i(TAG, "stop ad page");
    }

    public void onDestroy() {
        Log.i(TAG, "close ad page");
    }
}
