/*
 * Connects the Baidu game SDK to the channel dispatcher and turns each SDK result code into a
 * dispatcher code passed to an IDispatcherCb. init configures the SDK from config and reads the
 * SDK version from manifest meta-data. It also registers listeners for account switching and
 * session expiry, and creates the ad page and analytics objects that the lifecycle hooks drive.
 * login stores its callback in loginCallback, which the switch listener reports to. It also builds
 * loginResponse, which the session-expiry listener reuses to log in again. isSwitch ties the two
 * paths together: after a successful switch, the next login call only stores its callback. logout,
 * charge, buy and exit forward to the SDK.
 */
package prj.chameleon.baidu;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

public class BaiduChannelAPI extends SingleSDKChannelAPI.SingleSDK {

    /**
     * Filled from the BDGameVersion meta-data in init and joined after '#' to the access token in
     * every session ID. It stays empty if the package lookup fails, and String.valueOf turns a
     * missing key into the text "null".
     */
    private String sdkVersion = "";

    /**
     * Created in init; the null checks in the lifecycle hooks cover calls made before init.
     */
    private ActivityAdPage mActivityAdPage;
    private ActivityAnalytics mActivityAnalytics;
    /**
     * Built only on the non-switch path of login; the session-expiry listener passes it to
     * BDGameSDK.login to sign in again.
     */
    private IResponse<Void> loginResponse;
    public boolean isSwitch;
    /**
     * Callback of the most recent login call; while it is null, the switch listener ignores every
     * event.
     */
    private IDispatcherCb loginCallback;


    @Override
    public void init(final Activity activity, boolean isDebug, final IDispatcherCb cb) {
        Log.d("baidu init");
        /**
         * 初始化时设置游戏横竖屏 BDGameSDKSetting.Orientation.LANDSCAPE / BDGameSDKSetting.Orientation.PORTRAIT
         */
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        // Integer.valueOf throws NumberFormatException unless appID is a decimal integer string.
        mBDGameSDKSetting.setAppID(Integer.valueOf(config.appID));
        mBDGameSDKSetting.setAppKey(config.appKey);
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        if (config.landscape) {
            mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        } else {
            mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
        }
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf is applied to the raw meta-data value, so a numeric value such as 3.5
            // becomes "3.5".
            sdkVersion = String.valueOf(applicationInfo.metaData.get("BDGameVersion"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Result mapping: -10 shows a toast and reports 8, and 0 reports 0. Any other code reports
        // nothing, so cb is never called for it.
        BDGameSDK.init(activity, mBDGameSDKSetting,
                new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc,
                                           Void extraData) {
                        /**
                         * 初始化结果
                         */
                        switch (resultCode) {
                            case -10: /** 初始化失败**/
                                Log.d("baidu init fail");
                                Toast.makeText(activity, "SDK初始化失败", Toast.LENGTH_SHORT).show();
                                cb.onFinished(8, null);
                                break;
                            case 0: /** 初始化成功**/

                                Log.d("baidu init success");
                                // The announcement is posted to the UI thread, and
                                // cb.onFinished(0) runs right away without waiting for it.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("百度显示公告");
                                        BDGameSDK.getAnnouncementInfo(activity);
                                    }
                                });
                                cb.onFinished(0, null);
                                break;
                            default:
                                break;
                        }
                    }

                });

        // 设置切换账号状态监听
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

            /**
             * resultCode详细
             * 0      登陆成功
             * -20    取消登陆
             * -21    登陆失败
             */
            @Override
            public void onResponse(int resultCode, String resultDesc,
                                   Void extraData) {
                if (loginCallback == null)
                    return;
                // Set only when the switch signed in, so the next login() call only stores its
                // callback instead of opening a second SDK login; after cancel or failure it opens one.
                isSwitch = resultCode == 0;
                switch (resultCode) {
                    case 0: // 登录成功
                        // The game is told to log out first; the new account is reported through
                        // loginCallback only after the delay below.
                        accountActionListener.onAccountLogout();
                        // new Handler() binds to the calling thread's Looper and throws if that
                        // thread has none.
                        Handler handler = new Handler();
                        // loginCallback is read when the runnable fires 2000 ms later. If the game
                        // calls login inside that window, the new callback receives the switched
                        // account.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 显示悬浮球
                                        BDGameSDK.showFloatView(activity);
                                        Log.e("baidu changeAccount success.................");
                                        userInfo = new UserInfo();
                                        userInfo.uid = BDGameSDK.getLoginUid();
                                        // Example: token "abc" and sdkVersion "3.5" give
                                        // "abc#3.5", which is Base64-encoded with DEFAULT flags,
                                        // so the result ends with a newline.
                                        userInfo.sessionID = Base64.encodeToString((BDGameSDK.getLoginAccessToken() + "#" + sdkVersion).getBytes(), Base64.DEFAULT);
                                        userInfo.name = "";
                                        JSONObject data = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mGameChannelId, false, "");
                                        // The payload has the same shape as the normal login
                                        // success, so the game handles a switch like a fresh
                                        // login.
                                        loginCallback.onFinished(0, data);
                                    }
                                });
                            }
                        }, 2000);
                        break;
                    case -20: // 取消登录
                        Log.d("baidu changeAccount cancel");
                        BDGameSDK.closeFloatView(activity);
                        loginCallback.onFinished(1, new JSONObject());
                        break;
                    case -21: // 登录失败
                        Log.d("baidu changeAccount failed");
                        BDGameSDK.closeFloatView(activity);
                        loginCallback.onFinished(4, new JSONObject());
                        break;
                    default:
                        Log.d("baidu changeAccount failed, unknown response code");
                        BDGameSDK.closeFloatView(activity);
                        loginCallback.onFinished(4, new JSONObject());
                        break;
                }
            }

        });
        // 设置切换账号Session失效监听
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc,
                                   Void extraData) {
                android.util.Log.e("baiduChannel", "worked >>>>>> " + String.valueOf(resultCode) + " <<<<<< worked");
                // Only code 0 is acted on. The float view is closed, logout is signalled, and the
                // SDK login is reopened with the last built loginResponse, so the result goes to
                // the cb captured by that login call.
                if (resultCode == 0) {
                    BDGameSDK.closeFloatView(activity);
                    accountActionListener.onAccountLogout();
                    BDGameSDK.login(loginResponse);
                }
            }
        });

        // 用户行为分析统计-将ActivityAnalytics的生命周期与activity生命周期同步
        mActivityAnalytics = new ActivityAnalytics(activity);
        //init 显示广告页
        Log.d("init 调用百度广告页");
        // The ad page takes a listener whose onClose does nothing; only onResume, onPause, onStop
        // and onDestroy drive it.
        mActivityAdPage = new ActivityAdPage(activity, new ActivityAdPage.Listener() {

            @Override
            public void onClose() {
            }
        });
    }

    @Override
    public void login(final Activity activity, final IDispatcherCb cb, IAccountActionListener accountActionListener) {
        super.login(activity, cb, accountActionListener);
        // Stored before the isSwitch check, so a delayed switch result is delivered to the newest
        // callback.
        this.loginCallback = cb;
        // Switch path: the flag is cleared and no SDK login is opened, because the switch listener
        // delivers the account through loginCallback.
        if (isSwitch) {
            Log.e("baidu switch account in login..............................");
            isSwitch = false;
        } else {
            Log.d("baidu login");
            // Codes map as 0 to success with the float view shown, -20 to 1 (cancel), and -21 or
            // any other code to 4.
            loginResponse = new IResponse<Void>() {
                @Override
                public void onResponse(int resultCode, String resultDesc,
                                       Void extraData) {
                    /**
                     * 根据resultCode 判断是否登录成功
                     */
                    Log.d("resultDesc :" + resultDesc);
                    switch (resultCode) {
                        case 0: //登录成功
                            BDGameSDK.showFloatView(activity);
                            Log.d("baidu login success");
                            userInfo = new UserInfo();
                            userInfo.uid = BDGameSDK.getLoginUid();
                            userInfo.sessionID = Base64.encodeToString((BDGameSDK.getLoginAccessToken() + "#" + sdkVersion).getBytes(), Base64.DEFAULT);
                            userInfo.name = "";
                            JSONObject data = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mGameChannelId, false, "");
                            // Reports to the cb captured here rather than to loginCallback. A
                            // re-login triggered by session expiry therefore answers the login
                            // call that built this response.
                            cb.onFinished(0, data);
                            break;
                        case -20:// 用户取消登录
                            Log.d("baidu login cancel");
                            cb.onFinished(1, new JSONObject());
                            break;
                        case -21:
                            Log.d("baidu login failed");
                            cb.onFinished(4, new JSONObject());
                            break;
                        default:
                            cb.onFinished(4, new JSONObject());
                            break;
                    }
                }

            };
            BDGameSDK.login(loginResponse);
        }
    }

    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        // 停止悬浮球
        Log.e("baidu logout.........................");
        // The float view is closed before the SDK logout, and code 24 is reported at once without
        // waiting for any SDK result.
        BDGameSDK.closeFloatView(activity);
        BDGameSDK.logout();
        //游戏界面对用户进行下线
        cb.onFinished(24, null);
    }


    @Override
    public void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
            String productName, String payInfo, int rate, int realPayMoney, boolean allowUserChange,
            String notifyUrl, IDispatcherCb cb) {
        Log.d("baidu charge");
        // The same orderId is sent as both the cooperator order serial and the ext info.
        String serialId = orderId;

        PayOrderInfo orderInfo = new PayOrderInfo();
        orderInfo.setCooperatorOrderSerial(serialId);
        orderInfo.setProductName(productName);
        // charge passes rate as the ratio; buy sets no ratio.
        orderInfo.setRatio(rate);
        // Example: realPayMoney 600 is sent as 600 cents, that is 6.00 in the main currency unit.
        orderInfo.setTotalPriceCent(realPayMoney); // 以分为单位
        orderInfo.setExtInfo(serialId);

        // Each pay call gets its own MyPayResponse; the "charge" label only marks log lines.
        BDGameSDK.pay(orderInfo, notifyUrl, new MyPayResponse(cb, "charge"));
    }

    @Override
    public void buy(Activity activity, String orderId, String roleId, String roleName, String serverId,
            String productName, String productID, String payInfo, int productCount, int realPayMoney,
            String notifyUrl, IDispatcherCb cb) {
        Log.d("baidu buy");

        String serialId = orderId;
        PayOrderInfo orderInfo = new PayOrderInfo();
        orderInfo.setCooperatorOrderSerial(serialId);
        orderInfo.setProductName(productName);
        orderInfo.setTotalPriceCent(realPayMoney); // 以分为单位
        orderInfo.setExtInfo(serialId);

        // Same result mapping as charge, labelled "buy" in logs.
        BDGameSDK.pay(orderInfo, notifyUrl, new MyPayResponse(cb, "buy"));
    }


//退出游戏接入如下
    @Override
    public void exit(final Activity activity, final IDispatcherCb cb) {
        /**
         * 百度退出接入
         */
        BDGameSDK.gameExit(activity, new OnGameExitListener() {
            @Override
            public void onGameExit() {
                /**
                 * 返回码：32（代表退出游戏）
                 */
                try {
                    JSONObject cbJson = new JSONObject();
                    cbJson.put("msg", "退出游戏");
                    cbJson.put("content", 32);
                    cb.onFinished(25, cbJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    @Override
    public void onResume(Activity activity, IDispatcherCb cb) {
        // super runs first. The analytics and ad page are then resumed if init has created them.
        super.onResume(activity, cb);
        // 用户行为分析统计-resume时调用ActivityAnalytics.onResume
        if (mActivityAnalytics != null) {
            Log.d("onResume 调用百度广告页");
            mActivityAnalytics.onResume();
        }
        // 广告页激活统计
        if (mActivityAdPage != null) {
            mActivityAdPage.onResume();
        }
    }

    @Override
    public void onPause(Activity activity) {
        // Mirrors onResume: super first, then analytics and ad page, each guarded for calls before
        // init.
        super.onPause(activity);
        // 用户行为分析统计-pause时调用ActivityAnalytics.onPause
        if (mActivityAnalytics != null) {
            Log.d("onPause 调用百度广告页");
            mActivityAnalytics.onPause();
        }
        if (mActivityAdPage != null) {
            mActivityAdPage.onPause();
        }
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        // 广告页-stop时调用ActivityAdPage.onStop
        if (mActivityAnalytics != null) {
            Log.d("onStop 调用百度广告页");
            mActivityAdPage.onStop();
        }
    }
    @Override
    public void onDestroy(Activity activity) {
        // Only the ad page gets a destroy call; the analytics object has no destroy step here.
        super.onDestroy(activity);
        if (mActivityAdPage != null) {
            mActivityAdPage.onDestroy();
        }
    }
    /**
     * Holds one pay call's dispatcher callback and a log label, and turns the SDK pay result into
     * a dispatcher code.
     */
    private class MyPayResponse implements IResponse<PayOrderInfo> {

        private final IDispatcherCb cb;
        private final String payType;

        public MyPayResponse(IDispatcherCb callback, String payType) {
            this.cb = callback;
            this.payType = payType;
        }

        @Override
        public void onResponse(int resultCode, String resultDesc,
                               PayOrderInfo payOrderInfo) {
            // Both 0 and -32 report 0, so an order that is only submitted is treated as success.
            // -31 and unknown codes report 11, and -30 reports 12, all with null data.
            switch (resultCode) {
                case 0: // 支付成功
                    Log.d("baidu " + payType + " success");
                    cb.onFinished(0, null);
                    break;
                case -32: // 订单支付提交成功
                    Log.d("baidu " + payType + " submit");
                    cb.onFinished(0, null);
                    break;
                case -31: // 支付失败
                    Log.d("baidu " + payType + " failed");
                    cb.onFinished(11, null);
                    break;
                case -30: // 支付取消
                    Log.d("baidu " + payType + " cancel");
                    cb.onFinished(12, null);
                    break;
                default:
                    Log.d("baidu " + payType + " failed, unknown status code");
                    cb.onFinished(11, null);
                    break;
            }
        }

    }
}
