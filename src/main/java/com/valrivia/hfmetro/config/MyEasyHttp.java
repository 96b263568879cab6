/*
 * Posts form parameters through EasyHttp and routes each reply to a MyEasyHttpCallBack according
 * to the integer code in its JSON body, opening a screen for three reserved codes. Transport
 * errors go to onFailure, reserved codes and unparseable bodies go to onError, and every other
 * reply goes to onResponse. The startLogin helpers clear the saved userid and set index to 1
 * before opening LoginActivity, and the request codes let the caller match results in
 * onActivityResult.
 */
package com.valrivia.hfmetro.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.mine.PassSet;
import com.valrivia.hfmetro.ui.activity.mine.RealNameActivity;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEasyHttp {

    public static final int REQ_LOGIN = 0x9999;
    public static final int REQ_MODIFY_PASS = 0x8888;

    public static MyEasyHttp instance;

    /**
     * Lazily creates the shared instance, checking once before the lock and again inside it, so
     * concurrent first calls build only one.
     */
    public static MyEasyHttp getInstance() {
        if (instance == null) {
            synchronized (MyEasyHttp.class) {
                if (instance == null) {
                    instance = new MyEasyHttp();
                }
            }
        }
        return instance;
    }

    public void doPostAsync(final Activity activity, String url, Map<String, String> map, final MyEasyHttpCallBack myEasyHttpCallBack) {
        // Logs only the parameter names, not their values.
        XLog.d(new Gson().toJson(map.keySet()));
        EasyHttp.post(url)
                .params(map)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        XLog.d(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Throws JSONException when the body is not JSON or code is missing or
                            // not numeric, and the first catch turns that into onError with the
                            // raw body.
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case -2:
                                    myEasyHttpCallBack.onError(response);
                                    // Opens RealNameActivity for a result under REQ_MODIFY_PASS,
                                    // after the caller has already been told through onError.
                                    startRel(activity, REQ_MODIFY_PASS);
                                    break;
                                case 1001:
                                    myEasyHttpCallBack.onError(response);
                                    // Passes the application context, which is not an Activity, so
                                    // startLogin takes its NEW_TASK startActivity branch and no
                                    // login result comes back here.
                                    startLogin(activity.getApplicationContext());
                                    break;
                                case 2000:
                                    myEasyHttpCallBack.onError(response);
                                    Intent intent = new Intent(activity,PassSet.class);
                                    // PassSet receives type 1 as an extra and is started without a
                                    // request code.
                                    intent.putExtra("type",1);
                                    activity.startActivity(intent);
                                    break;
                                default:
                                    myEasyHttpCallBack.onResponse(response);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            myEasyHttpCallBack.onError(response);
                        } catch (Exception e) {
                            // Catches other exceptions, such as a runtime exception thrown inside
                            // the callback's own methods; these are only printed, and no callback
                            // follows.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        myEasyHttpCallBack.onFailure(e);
                    }
                });
    }

    /**
     * Clears userid and sets index to 1 before opening LoginActivity; only an Activity context
     * gets a REQ_LOGIN result, while any other context just starts it in a new task.
     */
    public static void startLogin(Context context) {
        MySharedPreference.save("userid", "", context);
        MySharedPreference.save("index", "1", context);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQ_LOGIN);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startRel(Activity context, int requestCode) {
        Intent intent = new Intent(context, RealNameActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startRel(Context context) {
    }

    /**
     * Does the same reset as the Context version, but the result returns to the fragment under the
     * caller's request code, so the fragment must be attached for getContext to be non-null.
     */
    public static void startLogin(Fragment fragment, int requestCode) {
        MySharedPreference.save("userid", "", fragment.getContext());
        MySharedPreference.save("index", "1", fragment.getContext());
        fragment.startActivityForResult(new Intent(fragment.getContext(), LoginActivity.class), requestCode);
    }
}
