/*
 * Replacement for the channel-SDK layer, which can't be had here (see README: stubs/).
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleSDKChannelAPI {

    /** Answer of a feature that the channel doesn't have. */
    public static final int ERR_NOT_SUPPORTED = -1;

    /**
     * The channel's settings, from the settings file that ChannelInterface reads.
     */
    public static class Config {
        public String appID;
        public String appKey;
        public boolean landscape;
    }

    /**
     * Base of a channel built on one SDK. A channel overrides what its SDK offers; the rest
     * answers as a channel without that feature.
     */
    public abstract static class SingleSDK {
        private static final String TAG = "SingleSDK";

        public Config config;
        public UserInfo userInfo;
        public String mGameChannelId;
        protected IAccountActionListener accountActionListener;

        public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

        /** Keeps the listener that account events made in the channel's own windows go to. */
        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
            this.accountActionListener = accountActionListener;
        }

        public abstract void logout(Activity activity, IDispatcherCb cb);

        public abstract void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
                                    String productName, String payInfo, int rate, int realPayMoney,
                                    boolean allowUserChange, String notifyUrl, IDispatcherCb cb);

        public abstract void buy(Activity activity, String orderId, String roleId, String roleName, String serverId,
                                 String productName, String productID, String payInfo, int productCount,
                                 int realPayMoney, String notifyUrl, IDispatcherCb cb);

        public abstract void exit(Activity activity, IDispatcherCb cb);

        /** The game server's answer to the login: true when it is a JSON object. */
        public boolean onLoginRsp(String loginRsp) {
            try {
                new JSONObject(loginRsp);
                return true;
            } catch (JSONException e) {
                Log.w(TAG, "login answer is not a JSON object: " + loginRsp);
                return false;
            }
        }

        public boolean isSupportSwitchAccount() {
            return false;
        }

        public void switchAccount(Activity activity, IDispatcherCb cb) {
            cb.onFinished(ERR_NOT_SUPPORTED, null);
        }

        public void realNameRegister(Activity activity, String uid, IDispatcherCb cb) {
            cb.onFinished(ERR_NOT_SUPPORTED, null);
        }

        public void antiAddiction(Activity activity, IDispatcherCb cb) {
            cb.onFinished(ERR_NOT_SUPPORTED, null);
        }

        public void openUserCenter(Activity activity, IDispatcherCb cb) {
            cb.onFinished(ERR_NOT_SUPPORTED, null);
        }

        public void uploadUserData(Activity activity, HashMap<String, Object> userData) {
            Log.i(TAG, "uploadUserData: " + userData);
        }

        public void onCreate(Activity activity) {
        }

        public void onStart(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }

        public void onResume(Activity activity, IDispatcherCb cb) {
        }

        public void onPause(Activity activity) {
        }

        public void onStop(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onWindowFocusChanged(Activity activity, boolean hasFocus, IDispatcherCb cb) {
        }
    }
}
