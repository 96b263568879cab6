/*
 * Wraps Umeng MobclickAgent analytics calls in static methods and keeps one lazily created
 * instance that holds a registration listener and status. The static methods pass their arguments
 * straight to MobclickAgent. The instance only stores the listener and reports the status, which
 * starts as NONE.
 */
package com.valrivia.hfmetro.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Description: UmengManager
 */
public class UMengMgr {


	private static UMengMgr mInstance;
	private RegisterListener mListener;
	private RegisterStatus mRegisterStatus;

	/**
	 * 注册状态
	 */
	public enum RegisterStatus {
		NONE, SUCCESS, FAILURE
	}

	/**
	 * 注册回调
	 */
	public interface RegisterListener {
		void onSuccess(String account);

		void onFailure();
	}

	private UMengMgr() {
		mRegisterStatus = RegisterStatus.NONE;
	}

	public static UMengMgr getInstance() {
		if (mInstance == null) {
			// The second null check inside the lock stops two threads that both saw null from each
			// creating an instance.
			synchronized (UMengMgr.class) {
				if (mInstance == null) {
					mInstance = new UMengMgr();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 回调监听
	 */
	public void setRegisterListener(RegisterListener listener) {
		mListener = listener;
	}

	/**
	 * 获取注册状态
	 * @return 注册状态
	 */
	public RegisterStatus getRegisterStatus() {
		return mRegisterStatus;
	}


	/**
	 * ============================== 友盟基本API ==============================
	 */

	public static final String SHARE_QQ_FRIENDS = "QQFriends";
	/**
	 * Fixed string ids for share targets and account actions, kept as constants so every caller
	 * passes the same text.
	 */
	public static final String SHARE_QQ_ZONE = "QQSpace";
	public static final String SHARE_WECHAT_FRIENDS = "weiXinFriends";
	public static final String SHARE_WECHAT_CIRCLE = "weiXinCircle";
	public static final String LOGIN = "logIn";
	public static final String REGISTER = "register";
	public static final String FORGET = "forget";


	/**
	 * Lifecycle hooks forwarded to MobclickAgent. Call onResume and onPause from the matching
	 * lifecycle methods of each screen.
	 */
	public static void onPause(Context context) {
		MobclickAgent.onPause(context);
	}

	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void onProfileSignIn(String account) {
		MobclickAgent.onProfileSignIn(account);
	}

	public static void onProfileSignOff() {
		MobclickAgent.onProfileSignOff();
	}

	public static void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	/**
	 * 捕获错误信息
	 * @param context
	 * @param e
	 */
	public static void reportError(Context context, Throwable e) {
		MobclickAgent.reportError(context, e);
	}


	/**
	 * 提交错误信息
	 * @param context
	 * @param errorInfo
	 */
	public static void reportError(Context context, String errorInfo) {
		MobclickAgent.reportError(context, errorInfo);
	}
}
