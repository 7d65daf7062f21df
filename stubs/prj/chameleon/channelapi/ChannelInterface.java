/*
 * Replacement for the channel-SDK layer, which can't be had here (see README: stubs/).
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * The game's one entry to its channel. The settings file channel.properties, shipped with the
 * game, names the channel's class, its id and its config; init creates that channel, and every
 * later call goes to it.
 */
public class ChannelInterface {

    private static final Properties settings = loadSettings();
    private static SingleSDKChannelAPI.SingleSDK channel;
    private static ExtraActionListener extraActionListener;

    private static Properties loadSettings() {
        Properties properties = new Properties();
        try (InputStream in = ChannelInterface.class.getResourceAsStream("/channel.properties")) {
            properties.load(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("channel.properties can't be read", e);
        }
        return properties;
    }

    public static String getChannelID() {
        return settings.getProperty("channel.id");
    }

    public static void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        try {
            channel = (SingleSDKChannelAPI.SingleSDK) Class.forName(settings.getProperty("channel.class"))
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("channel.class can't be created", e);
        }
        SingleSDKChannelAPI.Config config = new SingleSDKChannelAPI.Config();
        config.appID = settings.getProperty("appID");
        config.appKey = settings.getProperty("appKey");
        config.landscape = Boolean.parseBoolean(settings.getProperty("landscape"));
        channel.config = config;
        channel.mGameChannelId = getChannelID();
        channel.init(activity, isDebug, cb);
    }

    public static void setExtraActionListener(ExtraActionListener listener) {
        extraActionListener = listener;
    }

    public static void onCreate(Activity activity) {
        channel.onCreate(activity);
    }

    public static void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        channel.login(activity, cb, accountActionListener);
    }

    public static boolean onLoginRsp(String loginRsp) {
        return channel.onLoginRsp(loginRsp);
    }

    public static void logout(Activity activity, IDispatcherCb cb) {
        channel.logout(activity, cb);
    }

    public static boolean isSupportSwitchAccount() {
        return channel.isSupportSwitchAccount();
    }

    public static void switchAccount(Activity activity, IDispatcherCb cb) {
        channel.switchAccount(activity, cb);
    }

    public static void realNameRegister(Activity activity, String uid, IDispatcherCb cb) {
        channel.realNameRegister(activity, uid, cb);
    }

    public static void antiAddiction(Activity activity, IDispatcherCb cb) {
        channel.antiAddiction(activity, cb);
    }

    public static void uploadUserData(Activity activity, HashMap<String, Object> userData) {
        channel.uploadUserData(activity, userData);
    }

    public static void buy(Activity activity, String orderId, String roleId, String roleName, String serverId,
                           String productName, String productID, String payInfo, int productCount,
                           int realPayMoney, String notifyUrl, IDispatcherCb cb) {
        channel.buy(activity, orderId, roleId, roleName, serverId, productName, productID, payInfo, productCount,
                realPayMoney, notifyUrl, cb);
    }

    public static void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
                              String currencyName, String payInfo, int rate, int realPayMoney,
                              boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
        channel.charge(activity, orderId, roleId, roleName, serverId, currencyName, payInfo, rate, realPayMoney,
                allowUserChange, notifyUrl, cb);
    }

    public static void exit(Activity activity, IDispatcherCb cb) {
        channel.exit(activity, cb);
    }

    public static void openUserCenter(Activity activity, IDispatcherCb cb) {
        channel.openUserCenter(activity, cb);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        channel.onNewIntent(activity, intent);
    }

    public static void onRestart(Activity activity) {
        channel.onRestart(activity);
    }

    public static void onStart(Activity activity) {
        channel.onStart(activity);
    }

    public static void onResume(Activity activity, IDispatcherCb cb) {
        channel.onResume(activity, cb);
    }

    public static void onPause(Activity activity) {
        channel.onPause(activity);
    }

    public static void onStop(Activity activity) {
        channel.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        channel.onDestroy(activity);
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus, IDispatcherCb cb) {
        channel.onWindowFocusChanged(activity, hasFocus, cb);
    }
}
