/*
 * Stand-in for the cocos2d-x engine, which is not rebuilt here (see README: stubs/).
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The engine's activity, without the GL view and the Lua VM it would start.
 */
public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /** The running game activity. */
    public static Context getContext() {
        return sContext;
    }
}
