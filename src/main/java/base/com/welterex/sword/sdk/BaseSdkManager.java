/*
 * Keeps process-wide static state for the game's SDK layer: the user's id, session and name, the
 * current activity, flags for init, login and logout, and the Getui push client id and tag list.
 * The lifecycle entry points (init, login, logout, float buttons, pay, exit, destory) are empty or
 * only log, and sendLoginRsp always reports success. The OBB helpers and the tag push read the
 * activity through SdkManager.getGameActivity(). Tags build up through addGeTuiTag, are sent
 * together by pushGeTuiTags, and are dropped by clearGeTuiTags.
 */
package base.com.welterex.sword.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.welterex.sword.sdk.SdkManager;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.Vector;

public class BaseSdkManager {
	public static final String TAG="BaseSdkManager";
	public static String uid;

	public static String sessionId;

	public static String userName;

	/**
	 * Null until setCurrentActivity stores an activity; getGameActivity returns it unchanged.
	 */
	public static Activity _gameActivity=null;
	
	public static boolean isSdkInt = false;

	public static boolean isSdkLogin = false;
	
	public static boolean _isNeedLogout = false;
	
	/**个推的cid*/
	public static String _geTuiCid = null;
	/**个推需要的tag*/
	public static Vector<Tag> _geTuiParams = new Vector<Tag>();

	/**
	 * Marks that an init request was sent, kept apart from isSdkInt, which records the init state
	 * itself.
	 */
	public static boolean isReqSdkInit = false;
///////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**sdk初始化*/
	public static void initSdk(String luaFuncName, int luaFunc) {
	}

	/**返回sdk是否已初始化*/
	public static boolean isSdkInit() {
		return isSdkInt;
	}

	public static void setSdkInt(boolean valueIsSdkInt) {
		isSdkInt = valueIsSdkInt;
	}

	//注销
	public static void logout() {
	}

	/**sdk登录接口*/
	public static void login() {
	}

	public static boolean isSdkLogin() {
		return isSdkLogin;
	}

	public static void setSdkLogin(boolean valueIsSdkLogin) {
		isSdkLogin = valueIsSdkLogin;
	}
///////////////////////////////////////////////////////////////////////////////////////////////////////////

	//创建浮动按钮
	public static void createFloatButton() {
	}

	//销毁浮动按钮
	public static void destroyFloatButton() {
	}

	/**
	 * Only logs the zone and order number.
	 */
	public static void payWithStrOrderId(String order_num, float pay_value, String role_id, String role_name, short zone_id) {
		//抽象接口，只提供调用
		Log.e(TAG, "pay calling...zone_id=zone_id="
				+ zone_id + "#product_id=" + order_num);
	}
	
	
	//退出sdk(抽象接口；只提供调用)
	public static void exitSDK() {
		Log.d(TAG,"exitSDK calling...");
	}
	
	/**destory-do some clear things(抽象接口；只提供调用)*/
	public static void destory() {
		//抽象接口
	}
	
	public static void setCurrentActivity(Activity gameActivity) {
		Log.e("sdk_java", "setCurrentActivity calling...");
		_gameActivity = gameActivity;
	}

	public static String getUid() {
		return uid;
	}

	public static void setUid(String uid) {
		BaseSdkManager.uid = uid;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String sessionId) {
		BaseSdkManager.sessionId = sessionId;
	}

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		BaseSdkManager.userName = userName;
	}

	public static Activity getGameActivity() {
		return _gameActivity;
	}


//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//返回登录结果（抽象接口；只提供调用）
	public static boolean sendLoginRsp(String json_str) {
		// Ignores json_str and returns true without parsing it.
		return true;
	}
	
	/**
	 * 是否已经发送过sdk初始化请求
	 * */
	public static boolean isReqSdkInit() {
		return isReqSdkInit;
	}
	
	/**
	 * 设置是否已经发送sdk初始化请求
	 * */
	public static void setReqSdkInit(boolean isReqSdkInit) {
		BaseSdkManager.isReqSdkInit = isReqSdkInit;
	}
	
	/**是否需要注销*/
	public static boolean isNeedLogout() {
		return _isNeedLogout;
	}

	/**设置是否需要注销*/
	public static void setIsNeedLogout(boolean _isNeedLogout) {
		BaseSdkManager._isNeedLogout = _isNeedLogout;
	}

	public static String getObbFloderPath(){
		// Uses the app-specific OBB directory that Context.getObbDir() gives for the activity.
		return SdkManager.getGameActivity().getObbDir().getPath();
	}

	/**
	 * 拿到obb文件名：main.<versionCode>.<包名>.obb
	 * */
	public static String getObbFileName(){
		String obb_file_name = "main.";
		String pkName = SdkManager.getGameActivity().getPackageName();
		// With versionCode 12 and package org.sample.app this builds "main.12.org.sample.app.obb";
		// if the package lookup fails, the version is left out and the result is
		// "main..org.sample.app.obb".
		try {
			obb_file_name = obb_file_name
					+ SdkManager.getGameActivity().getPackageManager().getPackageInfo(pkName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return obb_file_name + "." + pkName + ".obb";
	}
//////个推接口////////////////////////////////////////////////////////////////////////////
	public static String getGeTuiCid(){
		return _geTuiCid;
	}

	public static void setGeTuiCid(String value_str){
		_geTuiCid = value_str;
	}

	public static Vector<Tag> getGeTuiTags() {
		return _geTuiParams;
	}

	public static void addGeTuiTag(String value_str) {
		// Each call appends a new Tag, so the same name added twice is stored twice.
		Tag t = new Tag();
		t.setName(value_str);
		_geTuiParams.add(t);
	}

	public static int pushGeTuiTags(){
		int ret_code = 0;
		// Returns 0 without calling Getui when there is no activity or no tag has been added.
		if(SdkManager.getGameActivity() != null){
			int v_size = _geTuiParams.size();
			if(v_size >= 1){
				// Copies the vector into an array in order, because PushManager.setTag takes a
				// Tag[].
				Tag[] taParam = new Tag[v_size];
				for(int i=0; i<v_size; ++i) {
					taParam[i] = _geTuiParams.elementAt(i);
				}

				// Passes Getui's result code straight back; the stored tags stay in the list after
				// the push.
				ret_code = PushManager.getInstance().setTag(SdkManager.getGameActivity(), taParam);
			}
		}
		return ret_code;
	}

	public static void clearGeTuiTags(){
		// Clears only the local list and sends nothing to Getui.
		_geTuiParams.removeAllElements();
	}
}
