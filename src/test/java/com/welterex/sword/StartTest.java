/*
 * Starts the launcher activity once and checks what the start sets up. That covers the screen
 * values, the system-service statics, the push service and the orientation. It also covers the
 * Baidu SDK's init, with the game told exactly once through its init callback.
 */
package com.welterex.sword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import base.com.welterex.sword.LjavaFunc;

import com.welterex.sword.sdk.SdkManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher activity starts the game and its channel. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsGameAndChannel() throws Exception {
        SwordActivity game = Lua.startGame();

        assertEquals(180, LJavaBridge.getLocalScreenBrightness());
        assertNotNull(SwordActivity.am);
        assertNotNull(SwordActivity.conMan);
        assertNotNull(SwordActivity.wakeLock);
        assertTrue(Lua.logged("PushManager", "push started"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, game.getRequestedOrientation());
        // BDGameSDK.init logs the app id it was given and answers success.
        assertTrue(Lua.logged("BDGameSDK", "init app 1000000"));
        assertTrue(SdkManager.isSdkInit());
        assertEquals("2", SdkManager.getSubChannelID());
        assertEquals(Collections.singletonList(""), Lua.received(LjavaFunc.INIT_SDK_FUNC));

        // Once initialized, a second initSdk must not call the init callback again.
        SdkManager.initSdk();
        assertEquals(1, Lua.received(LjavaFunc.INIT_SDK_FUNC).size());
    }
}
