/*
 * Hosts six bottom tabs whose views carry fragment class names as tags, and swaps the matching
 * fragment into fl_root when a tab is tapped, hidden rather than removed. Tab changes go
 * setLastSelect, then getFragmentByTabView, then addOrShowFragment, with lastSelect and
 * currentFragment as shared state. The selected tab survives recreation through the selectTabID
 * saved-state key and can be changed by a new intent with the same extra. Back presses use a
 * two-press exit. The activity also sets up Weibo and QQ sharing, which its handler triggers by
 * message code once onResume has given that handler to MyApplication. It also sends the push token
 * to the server and runs the version check and update dialogs.
 */
package com.valrivia.hfmetro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.valrivia.hfmetro.MyApplication;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.Mine.UpdateActivity;
import com.valrivia.hfmetro.activity.Mine.bean.VersionInfo;
import com.valrivia.hfmetro.activity.share.HYWXShareFunc;
import com.valrivia.hfmetro.activity.share.HYWeiboShareFunc;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.config.Config;
import com.valrivia.hfmetro.fragment.CenterFragment;
import com.valrivia.hfmetro.fragment.MineFragment;
import com.valrivia.hfmetro.fragment.NewHomeFragment;
import com.valrivia.hfmetro.fragment.NewsFragment;
import com.valrivia.hfmetro.fragment.ShopFragment;
import com.valrivia.hfmetro.fragment.TransferFragment;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.MyToast;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.util.Utils;
import com.valrivia.hfmetro.view.PromptDialog;
import com.valrivia.hfmetro.view.PromptDialogOnClick;
import com.valrivia.hfmetro.wxapi.func.ShareBean;
import com.valrivia.hfmetro.wxapi.func.ShareType;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.bugly.beta.Beta;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import okhttp3.OkHttpClient;

import org.json.JSONException;

/**
 * 首页
 */
public class MainActivity extends AActivity implements IWeiboHandler.Response {


    private static final int APP_BACK = 1;
    /**
     * The what code that mHandler turns into showUpdateDialog; handleJson sends it.
     */
    private static final int SHOW_UPDATE_DIALOG = 0;
    protected static final String TAG = "MainActivity";
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * only warns.
     */
    private long mExitTime;
    /**
     * Fragment now shown in fl_root; null means none has been added yet, which makes
     * addOrShowFragment add without hiding.
     */
    Fragment currentFragment;
    @BindView(R.id.view)
    LinearLayout view;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.lay3)
    LinearLayout lay3;
    @BindView(R.id.lay4)
    LinearLayout lay4;
    @BindView(R.id.lay5)
    LinearLayout lay5;
    @BindView(R.id.ll_saoma)
    LinearLayout llSaoma;
    /**
     * Tab view now marked selected; its id is what onSaveInstanceState stores under selectTabID.
     */
    View lastSelect;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    /**
     * True only while onCreate re-selects the saved tab, forcing getFragmentByTabView to build a
     * new fragment instead of reusing one found by tag.
     */
    private boolean isRestart = false;
    private IWeiboShareAPI mWeiboShareAPI;
    Tencent mTencent;
    IUiListener qqShareListener;
    /**
     * Callback passed to the QQ SDK in doShareToQQ.
     */
    ShareListener myListener;
    String shareTitle="示例地铁";
    String shareContent="示例地铁";
    String shareUrl="http://a.app.qq.com/o/simple.jsp?pkgname=com.valrivia.hfmetro";



    /**
     * Given to MyApplication in onResume so code elsewhere can trigger sharing by message: what 1
     * shares to QQ, 2 to Weibo and 3 to WeChat, all with shareTitle, shareContent and shareUrl;
     * other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    shareToQQ();
                    break;
                case 2:
                    shareWp();
                    break;
                case 3:
                    HYWXShareFunc.shareWX(activity, ShareType.shareWechat,
                            new ShareBean(shareUrl,
                                    R.mipmap.icon_logo,
                                    shareTitle,shareContent, null));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isCanSlideClose = false;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Each tag is a fragment's canonical class name. getFragmentByTabView uses it both as the
        // fragment manager tag and for reflective construction, so each of these classes needs an
        // accessible no-argument constructor.
        lay1.setTag(NewHomeFragment.class.getCanonicalName());
        lay2.setTag(TransferFragment.class.getCanonicalName());
        lay5.setTag(MineFragment.class.getCanonicalName());
        lay3.setTag(ShopFragment.class.getCanonicalName());
        lay4.setTag(NewsFragment.class.getCanonicalName());
        llSaoma.setTag(CenterFragment.class.getCanonicalName());
        // On a fresh start the ll_saoma tab, showing CenterFragment, is selected.
        lastSelect = llSaoma;
        // On recreation Utils.clearAllFragments runs first. The saved tab id is then looked up,
        // falling back to ll_saoma, and isRestart is raised so that tab's fragment is built anew
        // rather than reused by tag.
        if (savedInstanceState != null) {
            Utils.clearAllFragments(this);
            lastSelect = findViewById(savedInstanceState.getInt("selectTabID", R.id.ll_saoma));
            isRestart = true;
        }
        // Lowering isRestart right after this call makes later tab switches reuse fragments found
        // by tag.
        setLastSelect(lastSelect);
        isRestart = false;

        //更新
        handleIsUpdate();
        //微博分享
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        //jPush
        jPush();

        //qq分享
        this.mTencent = Tencent.createInstance(AppHttpUrl.mAppid, this);
        myListener = new ShareListener();
        Log.d(">>>>>>>>>", "33333333333333333333");
        //版本更新
        Beta.checkUpgrade(false, false);
        Log.d(">>>>>>>>>", "4444444444444444444");

        // Data URI of the launching intent; its parts, including the goodsId query parameter, are
        // only logged here.
        Uri url = getIntent().getData();
        if(url!=null){
            String uri = url.toString();
            Log.e(TAG,"url: "+url);
            String scheme = url.getScheme();
            Log.e(TAG,"scheme: "+scheme);
            String host = url.getHost();
            Log.e(TAG,"host: "+host);
            int port = url.getPort();
            Log.e(TAG,"host: "+port);
            String path = url.getPath();
            Log.e(TAG,"path: "+path);
            url.getPathSegments();
            String query = url.getQuery();
            Log.e(TAG,"query: "+query);
            String data = url.getQueryParameter("goodsId");
            Log.e(TAG,"goodsId: "+data);
        }

    }

    /**
     * 极光更新token
     */
    private void jPush() {
        // Posts the stored push token with the login token to /user/modify, but only when a
        // non-empty login token is stored; otherwise it only logs.
        String jPushToken = Tools.getJPushToken(this);

        if (Tools.getToken(this) == null || Tools.getToken(this).equals("")) {
            Log.e(TAG, "jPush: " + "1111");
        } else {
            String token = Tools.getToken(this);
            //https请求配置
            OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
            // The shared OkHttpFinal builder gets the app's SSL socket factory and the platform's
            // default hostname verifier before the request.
            okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
            okHttpClientBuilder.hostnameVerifier(javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier());
            RequestParams params = new RequestParams();
            params.addFormDataPart("token", token);
            params.addFormDataPart("pushToken", jPushToken);
            Log.e(TAG, "onSuccess: " + params.toString());
            HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/modify", params, okHttpClientBuilder,
                    new MyHttpReqCallback(getApplicationContext()) {

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            super.onFailure(errorCode, msg);
                        }

                        @Override
                        protected void onSuccess(JSONObject t) {
                            super.onSuccess(t);
                            Log.e(TAG, "onSuccess: " + t.toString());
                            org.json.JSONObject jsonObject = null;
                            try {
                                jsonObject = new org.json.JSONObject(t.toString());
                                int code = jsonObject.getInt("code");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every return to the foreground, so share messages sent through MyApplication go
        // to this activity's handler.
        MyApplication.getInstance().setHandler(handler);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key onCreate reads back when the activity is recreated.
        if (lastSelect != null) {
            outState.putInt("selectTabID", lastSelect.getId());
        }
    }

    /**
     * Returns at once when fragment is already current. The first fragment is simply added; after
     * that the current one is hidden and the target is added if the manager lacks it or shown if
     * it exists. Example: start on CenterFragment (add), tap lay1 (hide Center, add
     * NewHomeFragment), tap ll_saoma (hide NewHome, show Center).
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment == null) {
            transaction.add(R.id.fl_root, fragment, fragment.getClass().getCanonicalName()).commit();
        } else if (!fragment.isAdded()) { // 先判断Fragment是否已经添加
            transaction.hide(currentFragment)
                    .add(R.id.fl_root, fragment, fragment.getClass().getCanonicalName())
                    .commit();
        } else {
            transaction
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
        }

        currentFragment = fragment;
    }

    /**
     * Reuses the fragment stored under the tag unless none exists or the activity is restarting,
     * in which case it instantiates the class named by the tag. If reflection fails, the stack
     * trace is printed and the lookup result is returned.
     */
    private Fragment getFragmentByTabView(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null || isRestart) {
            try {
                fragment = (Fragment) Class.forName(tag).newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return fragment;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back-key event, down and up, is consumed so the default back handling never runs.
        // Only the first down of a press (repeat count 0) counts toward the exit, so holding the
        // key does not exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                openQiutDialog();// 调用双击退出函数
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    private void openQiutDialog() {
        // Two presses within 2000 ms exit. Presses at t=10000 and t=11500 differ by 1500, so the
        // second finishes and ends the process. At t=10000 and t=12500 the gap is 2500, so the
        // second only warns again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            MyToast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * 处理是否检查更新逻辑
     */
    private void handleIsUpdate() {

        if (MyApplication.getInstance().isCheckUpdate) {
        }
    }

    private void checkUpdate() {
        // Asks NORMAL_URL by GET for the newest Android version, sending op, platform and the
        // installed version; when status is 0, handleJson decides whether to prompt.
        final String locationVersion = getVersion();
                //https请求配置
                OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
                okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
                okHttpClientBuilder.hostnameVerifier(javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier());
                //参数
                RequestParams params = new RequestParams();
                params.addFormDataPart("op", "checkNewVersion");
                params.addFormDataPart("platform", "Android");
                params.addFormDataPart("userVersion", locationVersion);
                System.out.println(AppHttpUrl.NORMAL_URL + "?" + params.toString());
                HttpRequest.get(AppHttpUrl.NORMAL_URL, params, okHttpClientBuilder,
                        new MyHttpReqCallback(getApplicationContext()) {
                            @Override
                            public void onMySuccess(final String json) {
                                Gson gson = new Gson();
                                VersionInfo versionInfo = gson.fromJson(json, VersionInfo.class);
                                switch (versionInfo.getStatus()) {
                                    case 0:
                                        VersionInfo.DataBean data = versionInfo.getData();
                                        if (data == null) {
                                            return;
                                        }
                                        String version = data.getVersion();
                                        // Compared by string equality, so any difference from the
                                        // installed version, not only a higher number, leads to
                                        // handleJson.
                                        if (!locationVersion.equals(version)) {
                                            handleJson(json);
                                        }
                                        break;
                                }
                                // Runs after the switch for every status, but not when data is
                                // null, since that case returns early.
                                super.onMySuccess(json);
                            }

                            // Overridden with an empty body, so the base callback's failure
                            // handling does not run for this request.
                            @Override
                            public void onFailure(int errorCode, String msg) {
                            }
                        });

    }

    private void handleJson(String json) {
        // Version the user already answered in the optional dialog; its buttons write this key, so
        // that version is not offered again.
        final String ignoreVersion = MySharedPreference.get(Config.IGNORE_VERSION, "", MyApplication.getInstance());
        Gson gson = new Gson();
        final VersionInfo versionInfo = gson.fromJson(json, VersionInfo.class);
        if (versionInfo != null && versionInfo.getData() != null) {
            final String version = versionInfo.getData().getVersion();
            if (!ignoreVersion.equals(version)) {
                // Sent through mHandler, which was created with the activity on its thread, so the
                // dialog is built on that thread's looper.
                Message msg = Message.obtain();
                msg.obj = json;
                msg.what = SHOW_UPDATE_DIALOG;
                mHandler.sendMessage(msg);
            }
        }

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_UPDATE_DIALOG:
                    String json = (String) msg.obj;
                    showUpdateDialog(json);
                    break;
            }
        }
    };
    private PromptDialog notMustUpdatepromptDialog;

    /**
     * Parses the JSON again and picks the forced or optional dialog from the data's isMustUpdate
     * flag.
     */
    public void showUpdateDialog(String json) {
        final VersionInfo versionInfo;
        Gson gson = new Gson();
        versionInfo = gson.fromJson(json, VersionInfo.class);
        if (versionInfo != null) {
            if (versionInfo.getData().isMustUpdate()) { // 强制更新
                showMustUpdateDialog(json, versionInfo);
            } else {    // 不是强制更新
                showNotMustUpdateDialog(json, versionInfo);
            }
        }
    }

    /**
     * Cancelable dialog. Either button clears isCheckUpdate and records the version as ignored;
     * confirming also opens UpdateActivity when external storage is mounted, and otherwise shows a
     * no-sdcard toast.
     */
    private void showNotMustUpdateDialog(final String json, final VersionInfo
            versionInfo) {
        notMustUpdatepromptDialog = new PromptDialog(this, -1, this.getString(R.string.find_newVersion), versionInfo.getData().getDescription(),
                new PromptDialogOnClick() {

                    @Override
                    public void sureOnClick(View v) {
                        MyApplication.getInstance().isCheckUpdate = false;
                        if (versionInfo != null && versionInfo.getData() != null) {
                            MySharedPreference.save(Config.IGNORE_VERSION, versionInfo.getData().getVersion(), MyApplication.getInstance());
                        }
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            checkNewVersion(json);
                        } else {
                            showToast(getString(R.string.no_sdcard));
                        }
                    }

                    @Override
                    public void cancleOnClick(View v) {
                        MyApplication.getInstance().isCheckUpdate = false;
                        if (versionInfo != null && versionInfo.getData() != null) {
                            MySharedPreference.save(Config.IGNORE_VERSION, versionInfo.getData().getVersion(), MyApplication.getInstance());
                        }
                    }
                });

        notMustUpdatepromptDialog.setCancelable(true);
        if (!notMustUpdatepromptDialog.isShowing()) {
            notMustUpdatepromptDialog.show();
        }
    }

    private PromptDialog mustUpdatePromptDialog;

    private void showMustUpdateDialog(final String json, final VersionInfo
            versionInfo) {
        // Non-cancelable dialog for a forced update. Cancel finishes the activity, and confirm
        // opens UpdateActivity only when external storage is mounted.
        mustUpdatePromptDialog = new PromptDialog(this, 1, this
                .getString(R.string.find_newVersion), versionInfo.getData().getDescription(),
                new PromptDialogOnClick() {

                    @Override
                    public void sureOnClick(View v) {
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", json);
                            checkNewVersion(json);
                        } else {
                            showToast(getString(R.string.no_sdcard));
                        }
                    }

                    @Override
                    public void cancleOnClick(View v) {
                        finish();
                    }
                });
        mustUpdatePromptDialog.setCancelable(false);
        mustUpdatePromptDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back finishes the activity, and returning true for every key stops the dialog
                // from handling any key itself.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
                return true;
            }
        });
        if (!mustUpdatePromptDialog.isShowing()) {
            mustUpdatePromptDialog.show();
        }
    }

    private void checkNewVersion(String json) {
        // Hands the raw version JSON to UpdateActivity under the extra key json.
        Intent intent = new Intent(this, UpdateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.ll_saoma, R.id.lay3, R.id.lay2, R.id.lay1, R.id.lay5, R.id.lay4})
    public void onClick(View view) {
        // Taps on the tab already selected do nothing, since setViewSelect leaves the chosen tab
        // view selected.
        if (!view.isSelected()) {
            setLastSelect(view);
        }
    }


    @Override
    public void onResponse(BaseResponse baseResponse) {

    }


    /**
     * 微博分享
     */
    public void shareWp() {
        // Builds a Weibo share from the same title, text, link and logo used by the QQ and WeChat
        // paths.
        ShareBean shareBean = new ShareBean();
        shareBean.setDesc(shareContent);
        shareBean.setShare_icon(R.mipmap.icon_logo);
        shareBean.setShareUrl(shareUrl);
        shareBean.setTitle(shareTitle);
        HYWeiboShareFunc.share(this, shareBean, this);
    }

    private class ShareListener implements IUiListener {

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object arg0) {

        }

        @Override
        public void onError(UiError arg0) {
            System.out.println(arg0.errorMessage);
        }
    }

    /**
     * qq分享
     */
    private void shareToQQ() {

        // Builds the QQ share bundle from the common title, link and summary, plus a fixed app
        // name and image, and hands it to doShareToQQ.
        Bundle params = new Bundle();
        params.putString("title", shareTitle);
        params.putString("targetUrl", shareUrl);
        params.putString("summary", shareContent);
        params.putString("appName", "示例地铁");
        params.putString("imageUrl", "http://203.0.113.10:83/group1/M00/00/00/wKgQK1n71NCAEShxAAAPmkd7IqY185.png");
        params.putInt("cflag", 0x0);
        doShareToQQ(params);


    }
    public void doShareToQQ(final Bundle params) {
        // The SDK call is posted to the handler from ThreadManager.getMainHandler rather than made
        // directly; if mTencent is null, the share is dropped.
        Handler mainHandler = ThreadManager.getMainHandler();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mTencent!= null) {
                    mTencent.shareToQQ(MainActivity.this, params, myListener);
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo SDK sees the intent first, before the tab switch.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
        if (intent != null) {
            // Without a selectTabID extra this falls back to ll_saoma, so such an intent selects
            // the center tab. If that tab is already current, addOrShowFragment returns early and
            // only the selected state is reapplied.
            View view = findViewById(intent.getIntExtra("selectTabID", R.id.ll_saoma));
            if (view != null)
                setLastSelect(view);
        }
    }

    /**
     * Clears the selected state on the old tab's views, marks the new one, then shows the fragment
     * named by its tag. select must carry a String tag, as all six tabs get in onCreate.
     */
    private void setLastSelect(View select) {
        if (lastSelect != null) {
            setViewSelect(lastSelect, false);
        }
        lastSelect = select;
        setViewSelect(lastSelect, true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        addOrShowFragment(transaction, getFragmentByTabView((String) select.getTag()));
    }

    public void setViewSelect(View view, boolean select) {
        // Applied recursively so every view inside the tab layout changes selected state along
        // with it.
        view.setSelected(select);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setViewSelect(((ViewGroup) view).getChildAt(i), select);
            }
        }
    }

}
