/*
 * Base Cocos2d-x activity that publishes itself and the system alarm, connectivity and wake-lock
 * handles as static fields for BaseLJavaBridge. onCreate fills these, records the current system
 * brightness, and then starts crash reporting and push services. The lifecycle keeps the screen-on
 * lock in step with the user's choice: onPause releases it, and onResume re-acquires it only when
 * is_screen_unlock is set. onResume also clears the app's notifications, and subclasses hook
 * teardown through destroyGame.
 */
package base.com.welterex.sword;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;

import com.welterex.sword.LJavaBridge;
import com.welterex.sword.sdk.SdkManager;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseSwordActivity extends Cocos2dxActivity {

    private static final String TAG = "BaseSwordActivity";

    public static BaseSwordActivity instance;

	/**
	 * Set by BaseLJavaBridge.setScreenUnlock and read on each resume.
	 */
	public static Boolean is_screen_unlock = false;
	public static AlarmManager am;

    public static ConnectivityManager conMan;

	public static PowerManager.WakeLock wakeLock;

	protected PowerManager powerManager;

	/**
	 * Value that getLocalIpAddress returns.
	 */
	protected static String hostIPAdress = "0.0.0.0";

	public BaseSwordActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first so static callers, such as the alarm scheduling in BaseLJavaBridge, have a
        // context.
        instance = this;
        SdkManager.setCurrentActivity(this);

		LJavaBridge.setLocalScreenBrightness(LJavaBridge.getScreenBrightness());
        
        if (getSystemService(Context.ALARM_SERVICE) != null) {
			am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		}

        if (getSystemService(Context.CONNECTIVITY_SERVICE) != null) {
			conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		}

        if (getSystemService(Context.POWER_SERVICE) != null) {
			powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager
					.newWakeLock(
							PowerManager.FULL_WAKE_LOCK,
							"My Lock");
			if (wakeLock != null) {
				// Not reference counted: a single release drops the lock however many times
				// acquire ran, so onPause and setScreenUnlock need not pair their calls.
				wakeLock.setReferenceCounted(false);
			}

		}

        CrashReport.initCrashReport(getContext(), "YOUR_BUGLY_APP_ID", false);

        PushManager.getInstance().initialize(this.getApplicationContext());

    }

	/**
	 * True only when the active network is wifi, or ethernet on platforms that define it. A
	 * connected mobile network returns false.
	 */
	protected boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (cm != null) {

			NetworkInfo networkInfo = cm.getActiveNetworkInfo();

			List<Integer> networkTypes = new ArrayList<Integer>();
			networkTypes.add(ConnectivityManager.TYPE_WIFI);

			// TYPE_ETHERNET is not available on all API levels, so look it up reflectively
			try {
				final Class<ConnectivityManager> connectivityManager = ConnectivityManager.class;
				final Field connectivityManagerField = connectivityManager
						.getDeclaredField("TYPE_ETHERNET");
				final Integer connectivityManagerFieldInt = (Integer) connectivityManagerField
						.get(null);
				networkTypes.add(connectivityManagerFieldInt);
			} catch (NoSuchFieldException nsfe) {
			} catch (IllegalAccessException iae) {
				// An access failure is rethrown unchecked, while a missing field just leaves wifi
				// as the only accepted type.
				throw new RuntimeException(iae);
			}

			if (networkInfo != null
					&& networkTypes.contains(networkInfo.getType())) {
				return true;
			}
		}
		return false;
	}

    public String getHostIpAddress() {
		WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		// The int holds the address low byte first, so each >>>= 8 exposes the next octet, and
		// Java evaluates the concatenation left to right. Example: 0x0100A8C0 gives 192.168.0.1.
		return ((ip & 0xFF) + "." + ((ip >>>= 8) & 0xFF) + "."
				+ ((ip >>>= 8) & 0xFF) + "." + ((ip >>>= 8) & 0xFF));
	}

	public static String getLocalIpAddress() {
		return hostIPAdress;

	}


	/**
	 * Empty hook for subclasses; onDestroy calls it after the base teardown.
	 */
	protected void destroyGame() {

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		destroyGame();

	}

    @Override
	protected void onResume() {
		super.onResume();


        if (getSystemService(Context.NOTIFICATION_SERVICE) != null) {
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Clears every notification the app posted, including reminders from BaseSendReceiver,
			// once the player is back in the game.
			nm.cancelAll();
		}

        if (BaseSwordActivity.is_screen_unlock) {
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }

	}

	@Override
	protected void onPause() {
		super.onPause();


        // Released on each pause so the screen can sleep while the game is in the background;
        // onResume re-acquires it if requested.
        if (wakeLock != null) {
            wakeLock.release();
        }

	}

    public Window getSwordWinow() {
        return this.getWindow();
    }

}
