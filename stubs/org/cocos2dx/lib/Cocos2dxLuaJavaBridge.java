/*
 * Stand-in for the cocos2d-x engine, which is not rebuilt here (see README: stubs/).
 */
package org.cocos2dx.lib;

import android.util.Log;

/**
 * The engine's calls into Lua. There is no Lua VM here: it logs what the game would receive.
 */
public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int retainLuaFunction(int luaFunctionId) {
        Log.i(TAG, "retain lua function " + luaFunctionId);
        // Always 1 here, however often it is called; the engine's bridge returns the function's
        // new retain count.
        return 1;
    }

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "lua function " + luaFunctionId + " gets: " + value);
        return 0;
    }
}
