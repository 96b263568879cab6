/*
 * Hosts the app's main screen: a five-tab bottom bar bound to a ViewPager, plus share actions for
 * QQ, Weibo and WeChat. onCreate binds views, requests runtime permissions, builds the tabs, and
 * creates the Weibo and QQ clients. It then registers its Handler with the application singleton,
 * so that messages with what 1–4 start a share. Choosing a tab updates the application's selected
 * index and the window brightness, and sends a message to getHandler3. The back key must be
 * pressed twice within two seconds to leave.
 */
package com.valrivia.hfmetro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvishew.xlog.XLog;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.share.HYWeiboShareFunc;
import com.valrivia.hfmetro.view.tab.SpecialTab;
import com.valrivia.hfmetro.view.tab.SpecialTabRound;
import com.valrivia.hfmetro.view.tab.TabViewPagerAdapter;
import com.valrivia.hfmetro.wxapi.func.HYWXShareFunc;
import com.valrivia.hfmetro.wxapi.func.ShareBean;
import com.valrivia.hfmetro.wxapi.func.ShareType;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements IWeiboHandler.Response {

    /**
     * Filled by ButterKnife.bind through MainActivity_ViewBinding and null before it, so initTab
     * must run only after binding.
     */
    @BindView(R.id.tab_act_main)
    PageNavigationView tab;
    private NavigationController navigationController;
    private SupportFragment[] mFragments = new SupportFragment[4];

    private IWeiboShareAPI mWeiboShareAPI;

    Tencent mTencent;
    //QQ分享监听器
    IUiListener qqShareListener;
    ShareListener myListener;

    /**
     * One title, text and link reused by every share path: QQ, Weibo, WeChat chat and WeChat
     * timeline.
     */
    String shareTitle = "示例出行", shareContent = "示例出行", shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.valrivia.hfmetro";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initPremission();

        // Must follow ButterKnife.bind, because it reads the bound tab view.
        initTab();

        // Created and registered here so onNewIntent can hand Weibo result intents to it.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // 注册到应用程序的appId
        mWeiboShareAPI.registerApp();

        // doShareToQQ checks this for null before sharing.
        mTencent = Tencent.createInstance(HttpConstants.mAppid, this);

        myListener = new ShareListener();
        Log.d(">>>>>>>>>","33333333333333333333");
        // Set here and again in onResume, and cleared in onDestroy, so the application holder
        // points at a live activity's handler.
        MyApplication.getInstance().setHandler(handler);
        Beta.checkUpgrade(false, false);
        TelephonyManager tm = (TelephonyManager) this.
                getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Routes any Weibo share result in the intent to onResponse on this activity.
        mWeiboShareAPI.handleWeiboResponse(intent, this);

        String index = intent.getStringExtra("index");
        XLog.d("onResume()" + (navigationController == null) + "     " + index);
        // Calling equals on the constant copes with a missing extra, since a null index is just
        // not equal. Only this value switches to tab 2, the ride-code tab. The null check covers
        // an intent arriving before initTab has built the bar.
        if (Constants.HOME_INDEX_BY_CAR.equals(index)) {
            if (null != navigationController) {
                XLog.d("navigationController.setSelect(2)");
                navigationController.setSelect(2);
            }
        }

    }

    /**
     * Built with no explicit Looper, so it runs on the thread that constructs the activity, the
     * main thread. Codes: 1 QQ, 2 Weibo, 3 WeChat chat, 4 WeChat timeline; other codes are
     * ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //分享到qq
                case 1:
                    shareToQQ();
                    break;
                case 2:
                    shareWp();
                    break;

                case 3:
                    // Cases 3 and 4 build the same ShareBean and differ only in ShareType.
                    HYWXShareFunc.shareWX(activity, ShareType.shareWechat,
                            new ShareBean(shareUrl,
                                    R.mipmap.icon_logo, shareTitle, shareContent, null));
                    break;

                case 4:
                    HYWXShareFunc.shareWX(activity, ShareType.shareTimeLine,
                            new ShareBean(shareUrl,
                                    R.mipmap.icon_logo, shareTitle, shareContent, null));
                    break;
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setHandler(handler);
    }

    @Override
    protected void onDestroy() {
        // Pending share messages are dropped before the holder is cleared, so none runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        MyApplication.getInstance().setHandler(null);
        super.onDestroy();
    }

    private void initPremission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per name, so the subscriber runs once for each of these
        // five.
        rxPermissions.requestEach(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE
        ).subscribe(permission -> { // will emit 1 Permission object
            if (permission.granted) {
                // `permission.name` is granted !
                XLog.d(permission.name + " is granted.");
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                XLog.d(permission.name + " is denied. More info should be provided.");
                // This location toast appears for every permission denied while it can still be
                // asked, including storage and phone state.
                Toast.makeText(activity, "地图功能需要定位权限", Toast.LENGTH_SHORT).show();
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                XLog.d(permission.name + " is denied.");
            }
        });
    }

    private void initTab() {
        // Item order fixes the indices used below: 0 home, 1 travel, 2 round ride-code item, 3
        // news, 4 mine.
        navigationController = tab.custom()
                .addItem(newItem(R.mipmap.icon_sy_013x, R.mipmap.icon_sy_023x, "首页"))
                .addItem(newItem(R.mipmap.icon_xc_013x, R.mipmap.icon_xc_023x, "出行"))
                .addItem(newRoundItem(R.mipmap.icon_sm_logo3x, R.mipmap.icon_sm_logo3x, "乘车码"))
                .addItem(newItem(R.mipmap.icon_zx_013x, R.mipmap.icon_zx_023x, "资讯"))
                .addItem(newItem(R.mipmap.icon_wd_013x, R.mipmap.icon_wd_023x, "我的"))
                .build();

        ViewPager viewPager = findViewById(R.id.viewPager);

        // The limit counts pages on each side of the current one, so with five pages any limit of
        // 4 or more keeps every page alive.
        viewPager.setOffscreenPageLimit(5);
        // Page count comes from the bar, so the adapter stays at five while the item list is
        // unchanged.
        viewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), navigationController.getItemCount()));

        navigationController.setupWithViewPager(viewPager);

        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                XLog.d(index + "---onSelected");
                // Stores the chosen index in the application singleton for other code to read.
                MyApplication.getInstance().setSelectView(index);
                // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting. The
                // ride-code tab forces 0.9 until another tab is chosen.
                if (index != 2) {
                    setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                } else {
                    setWindowBrightness(activity, 0.9F);
                }
                // For index 2 the message has what 1 and obj "2". Other indices get what -1 and
                // obj "0"; for example, choosing tab 3 sends what -1, obj "0". Nothing is sent
                // while getHandler3 returns null.
                Message message = new Message();
                if (index == 2) {
                    message.obj = "2";
                    message.what = 1;
                    if (MyApplication.getInstance().getHandler3() != null) {
                        MyApplication.getInstance().getHandler3().sendMessage(message);
                    }
                } else {
                    message.obj = "0";
                    message.what = -1;
                    if (index == 5) {
                        message.obj = "5";
                    }
                    if (MyApplication.getInstance().getHandler3() != null) {
                        MyApplication.getInstance().getHandler3().sendMessage(message);
                    }
                }
                if (index == 0) {
                    // Only the home tab posts the letter event on the default EventBus.
                    EventBus.getDefault().post(new EventMsgBean("letter", Constants.EVENT_LETTER));
                }
            }

            @Override
            public void onRepeat(int i) {

            }
        });
    }

    //设置屏幕亮度 lp = 0 全暗 ，lp= -1,根据系统设置， lp = 1; 最亮
    private void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        // The attributes change takes effect when they are set back on the window.
        window.setAttributes(lp);
    }


    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {

        // Plain tabs and the round centre tab share the same text colours and differ only in view
        // class.
        SpecialTab normalItemView = new SpecialTab(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.blackTv));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.colorPrimary));
        return normalItemView;

    }

    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        SpecialTabRound mainItemView = new SpecialTabRound(this);
        mainItemView.initialize(drawable, checkedDrawable, text);
        mainItemView.setTextDefaultColor(getResources().getColor(R.color.blackTv));
        mainItemView.setTextCheckedColor(getResources().getColor(R.color.colorPrimary));
        return mainItemView;


    }

    //分享到微博
    public void shareWp() {
        // The activity is passed both as the context and as the response handler whose onResponse
        // gets the result.
        ShareBean shareBean = new ShareBean();
        shareBean.setDesc(shareContent);
        shareBean.setShare_icon(R.mipmap.icon_logo);
        shareBean.setShareUrl(shareUrl);
        shareBean.setTitle(shareTitle);
        HYWeiboShareFunc.share(this, shareBean, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {

    }

    //返回键监听
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back event, down and up, is consumed, so the default back handling never runs.
        // Only the first down without auto-repeat counts as a press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键

            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                openQiutDialog();

            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    //退出
    private long mExitTime;

    private void openQiutDialog() {
        // mExitTime starts at 0, so the first press always shows the toast. For example, a press
        // at 10000 ms and another at 11500 ms is a 1500 ms gap, so the app exits; at 12500 ms the
        // gap is 2500 ms and the toast shows again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {

            finish();
            System.exit(0);

        }
    }

    private void shareToQQ() {

        // Keys follow the QQ SDK share bundle; cflag 0 sets no extra share flags.
        final Bundle params = new Bundle();
        params.putString("title", shareTitle);       // 标题
        params.putString("targetUrl", shareUrl);                  // 内容地址
        params.putString("summary",shareContent );                // 摘要
        params.putString("appName", "示例出行");                      // 应用名称
        params.putString("imageUrl", "http://203.0.113.10:83/group1/M00/00/00/wKgQK1n71NCAEShxAAAPmkd7IqY185.png");                                 // 图片
        params.putInt("cflag", 0);


        doShareToQQ(params);

    }

    /**
     * QQ分享
     */
    public void doShareToQQ(final Bundle params) {
        // 在主线程中分享
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(MainActivity.this, params, myListener);
                }
            }
        });
    }


    /**
     * Only errors are acted on: their message goes to standard output. Completion and cancel are
     * ignored.
     */
    private class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {

            System.out.println(uiError.errorMessage);

        }

        @Override
        public void onCancel() {

        }
    }


}
