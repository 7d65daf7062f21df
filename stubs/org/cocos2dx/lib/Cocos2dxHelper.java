/*
 * Stand-in for the cocos2d-x engine, which is not rebuilt here (see README: stubs/).
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {

    /** There is no GL thread here: the task is queued on the main thread. */
    public static void runOnGLThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
