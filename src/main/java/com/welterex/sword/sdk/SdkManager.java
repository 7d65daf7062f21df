/*
 * A static facade between the game and the channel SDK through ChannelInterface, built on
 * BaseSdkManager, which supplies _gameActivity, uid and the login and init flags. initSdk must run
 * first, and SwordActivity.onCreate calls it. Login, logout, payment and info uploads post their
 * channel calls to the UI thread and pass results to the singleton listeners, which update the
 * flags and call back into the game through LJavaBridge.
 */
package com.welterex.sword.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import base.com.welterex.sword.sdk.BaseSdkManager;

import com.welterex.sword.LJavaBridge;

import java.util.HashMap;

import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.ExtraActionListener;
import prj.chameleon.channelapi.IDispatcherCb;

public class SdkManager extends BaseSdkManager {

	//you can config sdk id here :
	public static final String SDk_CHANNEL_ID = "junhai_1";
    /**
     * This starts as the fixed ID and is replaced by the channel's reported ID once initSdk runs,
     * and again when init finishes.
     */
    public static String SUB_ChannelID = SDk_CHANNEL_ID;

    public static void initSdk() {

        // A request in flight or a finished init both skip this block; the pending flag is set
        // before the channel call, so a second call made while waiting for the result is refused.
        if(!isReqSdkInit() && !isSdkInit()) {
            setReqSdkInit(true);
            SUB_ChannelID = ChannelInterface.getChannelID();

            Log.d(TAG, "onCreate, begin init");

            ChannelInterface.init(_gameActivity, true, InitResuleListener.getInstance());

            // ExtraActionListener接口是扩展 接口 , 游戏要注意接入的sdk接口功能，如果要实现相关功能需要实现相关接口
            ChannelInterface.setExtraActionListener(new ExtraActionListener(){

                @Override
                public void onOpenShop(Activity activity) {
                    Log.d(TAG, "test call openShop");

                }
            });

            // onCreate goes to the channel only inside this guard, right after init is requested,
            // so it is not repeated on later initSdk calls.
            ChannelInterface.onCreate(_gameActivity);
        }
        else {
            Log.d(TAG, "initSdk, 请勿重复调用");
        }
    }

    public static void login() {
        // Posted to the UI thread so any thread can call login; the result goes to
        // LoginResultListener and account events go to AccountActionListener.
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChannelInterface.login(_gameActivity, LoginResultListener.getInstance(), AccountActionListener.getInstance());
            }
        });
    }

    public static boolean sendLoginRsp(String json_str) {
        // Runs on the caller's thread and returns the channel's boolean unchanged.
        return ChannelInterface.onLoginRsp(json_str);
    }

    public static void logout() {
        _gameActivity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ChannelInterface.logout(_gameActivity, LogoutListener.getInstance());
            }
        });
    }

    public static boolean isSupportSwitchAccount() {
        return ChannelInterface.isSupportSwitchAccount();
    }

    public static void switchAccount() {
        //if channel support switch account function
        Log.i(TAG, "swithAccount");

        // Channels without account switching fall back to logout, so the game gets LOGOUT_FUNC
        // either way, from SwitchAcctListener on success or from LogoutListener.
        if(ChannelInterface.isSupportSwitchAccount()) {
            Log.i(TAG, "isSupportSwitchAccount true");

            // Called on the caller's thread, unlike logout, which posts to the UI thread.
            ChannelInterface.switchAccount(_gameActivity, SwitchAcctListener.getInstance());
        } else {
            Log.i(TAG, "isSupportSwitchAccount false");

            // if not support switch account, call logout
            logout();
        }
    }

    public static void realNameRegist() {
        // 实名注册需要传递用户uid
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // uid is read when the Runnable runs on the UI thread, not at the moment
                // realNameRegist was called.
                ChannelInterface.realNameRegister(_gameActivity, uid, new IDispatcherCb(){
                    @Override
                    public void onFinished(int retCode, JSONObject json) {
                        Log.d(TAG, "retCode="+retCode+", json="+json);
                    }
                });
            }
        });

    }
    public static void antiAddition() {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChannelInterface.antiAddiction(_gameActivity, new IDispatcherCb(){
                    @Override
                    public void onFinished(int retCode, JSONObject json) {
                        Log.d(TAG, "retCode="+retCode+", json="+json);
                        // Besides logging, this shows the raw code and JSON to the user in a
                        // toast.
                        Toast.makeText(_gameActivity, "retCode="+retCode+", json="+json, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

 public static void uploadUserInfo(final int upload_type) {
 // 需要上传哪些基本的用户信息 由游戏自行构造必要的上传信息
 _gameActivity.runOnUiThread(new Runnable() {
 @Override
 public void run() { 
 try {
 // Every value comes from the LJavaBridge key store, so the game must set these keys before
 // calling. If role_level, vip_level or balance does not parse as an integer, the
 // NumberFormatException is caught and nothing is uploaded for that call.
 HashMap<String, Object> params = new HashMap<String, Object>();
 params.put("action", upload_type);
 params.put("serverID",     LJavaBridge.getvalueByKey("server_id")); //服务器编号
 params.put("serverName",  LJavaBridge.getvalueByKey("server_name")); //服务器名称
 params.put("roleID",    LJavaBridge.getvalueByKey("role_id"));            //角色编号
 params.put("roleName",     LJavaBridge.getvalueByKey("role_name"));         //角色名称
 params.put("roleLevel", Integer.valueOf(LJavaBridge.getvalueByKey("role_level")));    //角色等级
 params.put("vipLevel",Integer.valueOf(LJavaBridge.getvalueByKey("vip_level")));    //vip等级
 params.put("balance",Integer.valueOf(LJavaBridge.getvalueByKey("balance")));      //元宝余额
 params.put("partyName",LJavaBridge.getvalueByKey("party_name"));    //帮派名称
 ChannelInterface.uploadUserData(_gameActivity, params);
 } catch (NumberFormatException e) {
 e.printStackTrace();
 }
 }
 });
 }

 public static String getSdkChannelID()
 {
 return SDk_CHANNEL_ID;
 }
 public static String getSubChannelID()
 {
 return SUB_ChannelID;
 }

 public static void buy(final String orderId, final String roleUid, final String roleName, final String serverId, final String productName, final String productID, final String payInfo, final int productCount, final String realPayMoney, final String callbackUrl) {
 Log.e("sdk_buy_orderid", orderId);
 Log.e("sdk_buy_url", callbackUrl);
 _gameActivity.runOnUiThread(new Runnable() {
 @Override
 public void run() {
 // realPayMoney is a decimal string scaled to hundredths and rounded: "6.5" gives 650 and "9.99"
 // gives 999. A string that Float cannot parse throws NumberFormatException inside the posted
 // Runnable.
 ChannelInterface.buy(_gameActivity, orderId, roleUid, roleName, serverId, productName,
 productID, payInfo, productCount, Math.round(Float.parseFloat(realPayMoney) * 100), callbackUrl,
 BuyListener.getInstance());
 }
 });
 }

 public static void charge(final String orderId, final String roleUid, final String roleName, final String serverId, final String currencyName,
 final String payInfo, final int rate, final int realPayMoney, final boolean allowUserChange, final String callbackUrl)
 {
 //该函数是按货币充值，不带商品信息
 _gameActivity.runOnUiThread(new Runnable() {
 @Override
 public void run() {
 // Unlike buy, realPayMoney is already an int and is passed on unconverted, along with rate and
 // allowUserChange.
 ChannelInterface.charge(_gameActivity, orderId, roleUid, roleName, serverId, currencyName,
 payInfo, rate, realPayMoney, allowUserChange, callbackUrl, ChargeListener.getInstance());
 }
 });
 }
    public static void testJavaFunc() {
        Log.e("testJavaFunc", "testJavaFunc");
        // Runs switchAccount on the caller's thread.
        switchAccount();
    }

}
