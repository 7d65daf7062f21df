/*
 * Exercises the Java services the game's Lua side calls through LJavaBridge and SdkManager: the
 * debug start, daily reminders, the wake lock, network and screen queries, the Lua callback table
 * and key store, device facts, push tags and the expansion file. Most tests first start the
 * launcher through Lua.startGame. That start sets up statics such as SwordActivity.am and conMan.
 * These tests then read results from Robolectric's shadows of those system services.
 */
package com.welterex.sword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.WindowManager;

import com.welterex.sword.sdk.SdkManager;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The debug start and the device services of the Lua bridge. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /** A debug build of the engine's native library. */
    @Implements(SwordActivity.class)
    public static class ShadowDebugBuild extends ShadowActivity {
        /**
         * Replaces the static native check so the activity takes its debug path under this shadow.
         */
        @Implementation
        protected static boolean nativeIsDebug() {
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowDebugBuild.class)
    public void debugStartWarnsWithoutWifiAndReadsHostIp() throws Exception {
        // WifiInfo's address setter is hidden, so it is called by reflection to give the
        // connection 127.0.0.1.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        ReflectionHelpers.callInstanceMethod(wifi, "setInetAddress",
                ClassParameter.from(InetAddress.class, InetAddress.getByName("127.0.0.1")));
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);

        SwordActivity game = Lua.startGame();
        // The debug start should keep the screen on and show a warning whose negative button
        // closes it without finishing the activity; the IP then comes from the Wi-Fi info above.
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Lua.idle();

        assertFalse(warning.isShowing());
        assertFalse(game.isFinishing());
        assertTrue(SdkManager.isSdkInit());
        assertEquals("127.0.0.1", SwordActivity.getLocalIpAddress());
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf(SwordActivity.am);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Today at the given time, moved by addDays; milliseconds keep their current value, so callers
     * compare with a 1000 ms tolerance.
     */
    private static long todayAt(int hour, int minute, int second, int addDays) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, second);
        at.add(Calendar.DAY_OF_MONTH, addDays);
        return at.getTimeInMillis();
    }

    @Test
    public void dailyReminderFiresItsNotification() throws Exception {
        Lua.startGame();
        LJavaBridge.addOneNotice(LJavaBridge.LUNCH_TIPS, 23, 59, 59);
        // Adding the same notice twice should leave one repeating RTC_WAKEUP alarm at today's
        // 23:59:59, every 86,400,000 ms.
        LJavaBridge.addOneNotice(LJavaBridge.LUNCH_TIPS, 23, 59, 59);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).type);
        assertEquals(todayAt(23, 59, 59, 0), scheduled.get(0).triggerAtTime, 1000);
        assertEquals(24 * 60 * 60 * 1000, scheduled.get(0).interval);

        // Firing the alarm's PendingIntent runs the receiver, which should post notification 1.
        scheduled.get(0).operation.send();
        Lua.idle();
        Notification shown = notifications().getNotification(1);
        assertEquals("蜀山剑道", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("主人，豪华午餐已经准备好了，快回來吃吧。", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A pause and resume should clear every posted notification.
        Lua.controller.pause().resume();
        assertEquals(0, notifications().size());
    }

    @Test
    public void reminderTimesCancelAndUnknownActions() throws Exception {
        Lua.startGame();
        // Midnight today has passed by the time the test runs, so 0:00:00 is expected tomorrow.
        LJavaBridge.addOneNotice(LJavaBridge.DINNER_TIPS, 0, 0, 0);
        assertEquals(todayAt(0, 0, 0, 1), alarms().peekNextScheduledAlarm().triggerAtTime, 1000);

        // Fractions are dropped, giving 12:30:00; run at 14:00, today's 12:30 has passed, so the
        // alarm lands at 12:30 tomorrow.
        LJavaBridge.addOneNotice(LJavaBridge.DINNER_TIPS, 12.9f, 30.5f, 0.7f);
        assertEquals(todayAt(12, 30, 0, todayAt(12, 30, 0, 0) < Calendar.getInstance().getTimeInMillis() ? 1 : 0),
                alarms().peekNextScheduledAlarm().triggerAtTime, 1000);

        // Seconds become milliseconds, 2,000,000,000,000; this kind adds a second alarm, so
        // cancelling dinner leaves only it.
        LJavaBridge.addOneNoticeByUnixTime(LJavaBridge.ONE_DAY_TIPS, 2000000000);
        assertEquals(2, alarms().getScheduledAlarms().size());
        LJavaBridge.cancelOneNotice(LJavaBridge.DINNER_TIPS);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(2000000000L * 1000, alarms().peekNextScheduledAlarm().triggerAtTime);

        // An action the receiver does not handle posts nothing.
        new SendReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("com.welterex.sword.other"));
        assertEquals(0, notifications().size());
    }

    @Test
    public void keepScreenOnFollowsRequestAndLifecycle() throws Exception {
        Lua.startGame();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The lock is held while requested and resumed, released on pause, retaken on resume, and
        // not retaken once the request is withdrawn.
        LJavaBridge.setScreenUnlock(true);
        assertTrue(lock.isHeld());
        Lua.controller.pause();
        assertFalse(lock.isHeld());
        Lua.controller.resume();
        assertTrue(lock.isHeld());

        LJavaBridge.setScreenUnlock(false);
        assertFalse(lock.isHeld());
        Lua.controller.pause().resume();
        assertFalse(lock.isHeld());
    }

    @Test
    public void networkState() throws Exception {
        Lua.startGame();
        NetworkInfo.State[][] cases = {
                {NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTED},
                {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED},
                {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED}};
        // Wi-Fi wins when both are up (1), mobile alone gives 2, neither 0.
        int[] expected = {1, 2, 0};
        for (int i = 0; i < cases.length; i++) {
            network(ConnectivityManager.TYPE_WIFI, cases[i][0]);
            network(ConnectivityManager.TYPE_MOBILE, cases[i][1]);
            assertEquals(expected[i], LJavaBridge.getNetWorkState());
        }
    }

    private static void network(int type, NetworkInfo.State state) {
        shadowOf(SwordActivity.conMan).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                null, type, 0, true, state));
    }

    @Test
    public void brightnessAndMode() throws Exception {
        SwordActivity game = Lua.startGame();
        // 51 of 255 is 0.2 of full window brightness.
        LJavaBridge.setScreenBrightness(51);
        LJavaBridge.setScreenMode(1);
        Lua.idle();
        assertEquals(0.2f, game.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(1, LJavaBridge.getScreenMode());

        // getScreenBrightness reads the system setting, not the window value set above.
        Settings.System.putInt(game.getContentResolver(), "screen_brightness", 77);
        assertEquals(77, LJavaBridge.getScreenBrightness());
    }

    @Test
    public void luaCallbacksAndKeyStore() throws Exception {
        Lua.startGame();
        // Id 9 is registered under the name, and runOnUiThread hands the text to that function.
        LJavaBridge.setLuaFunc("showTips", 9);
        LJavaBridge.runOnUiThread("showTips", "hello");
        assertEquals(Collections.singletonList("hello"), Lua.received("showTips"));

        // An unknown name maps to 0; calling it only logs the not-found message and nothing
        // reaches the Lua bridge.
        assertEquals(0, LJavaBridge.getLuaFuncByName("missing"));
        LJavaBridge.runOnUiThread("missing", "lost");
        Lua.idle();
        assertTrue(Lua.logged(LJavaBridge.TAG, "找不到该lua函数=missing"));
        assertFalse(Lua.logged("Cocos2dxLuaJavaBridge", "lost"));

        LJavaBridge.setkeyValue("role_id", "r7");
        assertEquals("r7", LJavaBridge.getvalueByKey("role_id"));
        // A missing key reads as the text "null".
        assertEquals("null", LJavaBridge.getvalueByKey("nothing"));
        // Pairs join as name='value' with commas; an odd argument count gives an empty string.
        assertEquals("a='1',b='2'", LJavaBridge.assemStr("a", 1, "b", "2"));
        assertEquals("", LJavaBridge.assemStr("a", 1, "b"));
    }

    @Test
    public void deviceInfo() {
        // "35" plus 13 digits, 15 in all.
        assertTrue(LJavaBridge.getDeviceID().matches("35\\d{13}"));
        assertEquals("android" + Build.VERSION.RELEASE, LJavaBridge.getDeviceOs());
        assertEquals(Build.MODEL, LJavaBridge.getDeviceType());
    }

    @Test
    public void pushTagsInOrder() throws Exception {
        Lua.startGame();
        // With no tags, pushing returns 0 and sets none; added tags go out comma-joined in the
        // order added.
        assertEquals(0, SdkManager.pushGeTuiTags());
        assertFalse(Lua.logged("PushManager", "tags set"));

        SdkManager.addGeTuiTag("vip");
        SdkManager.addGeTuiTag("east");
        assertEquals(0, SdkManager.pushGeTuiTags());
        assertTrue(Lua.logged("PushManager", "tags set: vip,east"));
    }

    @Test
    public void expansionFile() throws Exception {
        // The OBB folder must be the activity's getObbDir, and the file name is fixed.
        ShadowEnvironment.addExternalDir("sdcard");
        SwordActivity game = Lua.startGame();
        assertEquals(game.getObbDir().getPath(), SdkManager.getObbFloderPath());
        assertEquals("main.1.com.welterex.pockmon.org.junhai.obb", SdkManager.getObbFileName());
    }
}
