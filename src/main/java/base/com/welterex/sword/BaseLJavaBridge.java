/*
 * Static bridge that Lua game code calls into for Android services: daily local reminders, screen
 * wake and brightness, network type, device info, and a string-keyed registry of Lua callbacks and
 * values. Reminders are PendingIntent broadcasts identified only by their action string, and
 * BaseSendReceiver turns those same action constants into notifications. Each schedule call first
 * cancels the earlier alarm for its action. Alarm, connectivity and wake-lock handles are static
 * fields that BaseSwordActivity.onCreate fills, so those calls need the activity created first.
 * Lua callbacks must be registered with setLuaFunc before runOnUiThread can send results back to
 * them.
 */
package base.com.welterex.sword;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.welterex.sword.sdk.SdkManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class BaseLJavaBridge {

	public static final String TAG = "SWORD_BaseLJavaBridge";

    /**
     * Action strings double as broadcast identities; BaseSendReceiver matches on these exact
     * values, so renaming one here stops its notification.
     */
    public static final String ONE_DAY_TIPS = "com.hygame.hyhero.ONE_DAY_TIPS";
    public static final String ONE_WEEK_TIPS = "com.hygame.hyhero.ONE_WEEK_TIPS";
    public static final String LOTTERY_48H_TIPS = "com.hygame.hyhero.LOTTERY_48H_TIPS";
    public static final String FULL_PHYS_TIPS = "com.hygame.hyhero.FULL_PHYS_TIPS";
    public static final String LUNCH_TIPS = "com.welterex.sword.lunch";
    public static final String DINNER_TIPS = "com.welterex.sword.dinner";

	/**
	 * Maps a Lua callback name to its retained Lua function id; setLuaFunc fills it and
	 * getLuaFuncByName reads it.
	 */
	public static Map luaFuncDic = new HashMap();
	/**
	 * String store Lua can write with setkeyValue and read back later with getvalueByKey.
	 */
	public static HashMap luaValueDic = new HashMap();

	/**
	 * Brightness on the 0-255 system scale. BaseSwordActivity.onCreate saves it at start, and 180
	 * stands until then.
	 */
	public static int localScreenBrightness = 180;

	/**
	 * Float overload for Lua numbers; the casts truncate, so 12.9 hours becomes 12.
	 */
	public static void addOneNotice(final String action_name, float hour, float minute, float second) {
		addOneNotice(action_name, (int) hour, (int) minute, (int) second);
	}

	public static void addOneNotice(final String action_name, int hour, int minute, int second) {
		Intent intent = new Intent(action_name);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);


		// The same action with request code 0 yields a matching PendingIntent, so this cancel
		// removes any alarm an earlier call set for this action before the new one replaces it.
		PendingIntent sendIntent = PendingIntent.getBroadcast(BaseSwordActivity.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		if (BaseSwordActivity.am != null) {
			BaseSwordActivity.am.cancel(sendIntent);
		}

		// Keeps today's date and the current milliseconds, replacing only hour, minute and second.
		Calendar targer_cal = Calendar.getInstance();
		targer_cal.set(Calendar.HOUR_OF_DAY, hour);
		targer_cal.set(Calendar.MINUTE, minute);
		targer_cal.set(Calendar.SECOND, second);

		Calendar cur_cal = Calendar.getInstance();

		long target_time; 
		// If today's time has already passed, schedule for tomorrow
		if(targer_cal.compareTo(cur_cal) == -1){
			// Example: at 13:00 a 12:00:00 target compares as earlier (-1) and moves to 12:00
			// tomorrow. A target equal to now gives 0 and stays today.
			targer_cal.add(Calendar.DAY_OF_MONTH, 1);
			target_time = targer_cal.getTime().getTime() ;
			Log.e("时间过去了", Long.toString(target_time));

		}
		else{
			target_time = targer_cal.getTime().getTime() ;
			Log.e("时间还没有过去~~~", Long.toString(target_time));
		}
	
		if (BaseSwordActivity.am != null) {
			
			// Repeats every INTERVAL_DAY from the first trigger, so the reminder recurs daily at
			// the same clock time until cancelOneNotice removes it.
			BaseSwordActivity.am.setRepeating(AlarmManager.RTC_WAKEUP,
					target_time, AlarmManager.INTERVAL_DAY,
					sendIntent);
				
		}
	}

	public static void cancelOneNotice(final String action_name) {
		Intent intent = new Intent(action_name);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);


		// Built exactly as addOneNotice builds it, so the cancel matches the scheduled alarm.
		PendingIntent sendIntent = PendingIntent.getBroadcast(BaseSwordActivity.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		if (BaseSwordActivity.am != null) {
			BaseSwordActivity.am.cancel(sendIntent);
		}
	}

	public static void addOneNoticeByUnixTime(final String action_name, int target_unix_time) {

		Intent intent = new Intent(action_name);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent sendIntent = PendingIntent.getBroadcast(BaseSwordActivity.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		if (BaseSwordActivity.am != null) {
			BaseSwordActivity.am.cancel(sendIntent);
		}
		
		// Seconds to milliseconds. The long literal makes the product long, so large second counts
		// do not overflow int; for example 100 becomes 100000.
		long target_time = target_unix_time * 1000L;

		if (BaseSwordActivity.am != null) {
			BaseSwordActivity.am.setRepeating(AlarmManager.RTC_WAKEUP, target_time,
					AlarmManager.INTERVAL_DAY, sendIntent);
		}

	}

	/**
	 * BaseSwordActivity.onResume reads the stored flag and re-acquires the lock when it is true.
	 * The lock is not reference counted, so one release undoes any number of acquires.
	 */
	public static void setScreenUnlock(boolean isUnlock) {
		BaseSwordActivity.is_screen_unlock = isUnlock;
		if (BaseSwordActivity.is_screen_unlock) {
			Log.e("用户希望屏幕常亮", "int=1");
			BaseSwordActivity.wakeLock.acquire();
		} else {
			Log.e("用户不是很希望屏幕常亮", "int=0");
			BaseSwordActivity.wakeLock.release();
		}
	}

	// 1 = wifi (also when state is unknown), 2 = mobile, 0 = none
	public static int getNetWorkState() {
		
		// Starts at 1, so a missing ConnectivityManager, or missing wifi or mobile info, reports
		// wifi. Wifi also wins when both are connected.
		int state = 1;
		if (BaseSwordActivity.conMan != null) {
			if (BaseSwordActivity.conMan
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& BaseSwordActivity.conMan
							.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
				State mobile = BaseSwordActivity.conMan
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
						.getState();
				State wifi = BaseSwordActivity.conMan.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI).getState();
				if (wifi == State.CONNECTED) {
					state = 1;
				} else if (mobile == State.CONNECTED) {
					state = 2;
				} else {
					state = 0;
				}
			}
		}
		return state;
	}

	public static void setLuaFunc(String luaFuncName, int luaFuncId) {
		// Retaining keeps the Lua function id valid after the Lua caller returns, so it can be
		// called back later. Registering the same name again replaces the stored id.
		Cocos2dxLuaJavaBridge.retainLuaFunction(luaFuncId);
		luaFuncDic.put(luaFuncName, luaFuncId);
	}

	public static int getLuaFuncByName(String func_name) {
		Object lua_func_id = luaFuncDic.get(func_name);
		// 0 means not registered; runOnUiThread treats any id below 1 as missing.
		if (lua_func_id == null)
			return 0;
		return (Integer) lua_func_id;
	}

	public static void setkeyValue(String key, String value) {
		luaValueDic.put(key, value);
	}

	public static String getvalueByKey(String key) {
		// String.valueOf on a missing key gives the text "null" rather than a null reference.
		return String.valueOf(luaValueDic.get(key));
	}

	/**
	 * Joins alternating key and value arguments into key='value' pairs separated by commas. For
	 * example ("a", 1, "b", "x") gives a='1',b='x'. An odd count logs and returns an empty string.
	 */
	public static String assemStr(Object... args) {
		String tmp_str = "";

		if (args.length % 2 != 0) {
			Log.e("BaseLJavaBridge.assemStr function args num error ",
					String.valueOf(args.length));
		} else {
			for (int i = 0; i < args.length; i += 2) {
				if (i == 0) {
					tmp_str += args[i] + "='" + args[i + 1] + "'";
				} else {
					tmp_str += "," + args[i] + "='" + args[i + 1] + "'";
				}
			}
		}

		return tmp_str;
	}

	public static void runOnUiThread(final String luaFunName, final String str_data) {

		// Despite the method name, the task is posted to the Cocos2d-x GL thread, not the Android
		// UI thread, and the name lookup happens there when it runs.
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				int luaFunctionId = getLuaFuncByName(luaFunName);
				if (luaFunctionId > 0) {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, str_data);
				} else {
					Log.e(TAG, "找不到该lua函数=" + luaFunName);
				}
			}
		});
	}

	public static String getDeviceID() {
		// Builds a 15-character string: "35" then 13 digits, each the length of one Build field
		// mod 10. For example, a BOARD of length 7 adds the digit 7. Devices with matching build
		// field lengths give the same value.
		String m_szDevIDShort = "35" + Build.BOARD.length() % 10
				+ Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
				+ Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
				+ Build.HOST.length() % 10 + Build.ID.length() % 10
				+ Build.MANUFACTURER.length() % 10
				+ Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
				+ Build.TAGS.length() % 10 + Build.TYPE.length() % 10
				+ Build.USER.length() % 10;
		return m_szDevIDShort;

	}

	public static String getDeviceOs() {
		return "android" + Build.VERSION.RELEASE;
	}

	public static String getDeviceType() {
		return android.os.Build.MODEL;
	}

	public static void setScreenMode(final int mode) {

		SdkManager.getGameActivity().runOnUiThread(new Runnable() {
            
			public void run() {
				try {
					// Writing a system setting needs permission; any exception is printed and the
					// mode is left as it was.
					Settings.System.putInt(SdkManager.getGameActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}
	public static void setScreenBrightness(final int brightness) {
		SdkManager.getGameActivity().runOnUiThread(new Runnable() {
			public void run() {
				Window window = SdkManager.getGameActivity().getWindow();
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				// Maps the 0-255 scale to the window's 0.0-1.0 value, so 180 gives about 0.706.
				// This changes only this window, not the system setting.
				layoutParams.screenBrightness = brightness / 255.0F;
				window.setAttributes(layoutParams);
			}
		});
	}
	public static int getScreenMode() {
		int mode = 0;
		try {
			// Stays 0 when the setting cannot be read.
			mode = Settings.System.getInt(SdkManager.getGameActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception e) {
		}
		return mode;
	}

	public static int getScreenBrightness() {
		// 180 is returned if reading the system brightness fails.
		int brightness = 180;
		try {
			brightness = Settings.System.getInt(SdkManager.getGameActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
            Log.e(TAG, "getScreenBrightness error");
		}
		return brightness;
	}

	public static int getLocalScreenBrightness() {
        Log.e(TAG, "获取系统的亮度值=" + localScreenBrightness);
		return localScreenBrightness;
	}

	public static void setLocalScreenBrightness(int brightness) {
        Log.e(TAG, "设置系统的亮度值=" + brightness);
		localScreenBrightness = brightness;
	}

}
