/*
 * A base OkHttpFinal JSON callback. A failure shows a network-timeout toast unless the "isGet"
 * preference is "1", and a success is converted to a string and passed to onMySuccess, which does
 * nothing unless overridden.
 */
package com.valrivia.hfmetro.util;

import android.content.Context;

import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;

import com.alibaba.fastjson.JSONObject;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.Tools;

public class MyHttpReqCallback extends JsonHttpRequestCallback {

	/**
	 * The toast and the preference read use the application context, and the constructor's
	 * argument is not stored.
	 */
	private Context context = MyApplication.getInstance();

	public MyHttpReqCallback(Context context) {
		super();
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		if (!MySharedPreference.get("isGet", "", context).equals("1")) {
			Tools.showToast(context,"请求超时，请检查网络");
		}
	}

	@Override
	protected void onSuccess(JSONObject t) {

		org.json.JSONObject js = new org.json.JSONObject(t);
		String res = js.toString();
		onMySuccess(res);
	}

	//成功后返回String
	public void onMySuccess(String t) {

	}

}
