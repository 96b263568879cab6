/*
 * Shows a ride QR code for whichever ride-code type UserInfoMgr reports as selected, and toggles
 * between an "open" panel (relCenter1) and a code panel (layCenter2). A reload runs userInfo and
 * then reqOpenStatus, which store per-type status in fields and route by type. hefeiditie and
 * shhaiditie go through initView and dataCode, and runnable2 is reposted every 30 s. wenzhou and
 * ningbo build SDK QRCode objects whose listeners post bitmaps through wzHandler or handler.
 * hangzhou and nanjing run Alipay inside-service calls through the AuthHander message chain, and
 * cardRefreshHander re-requests the code after a server-given delay. Each way out (pause, stop,
 * destroy, handler3 hide, navigation taps) resets brightness, removes pending runnables and
 * cancels any active SDK code.
 */
package com.valrivia.hfmetro.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.android.phone.inside.api.model.buscode.BusAllCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCitiesModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAllCardListCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.elvishew.xlog.XLog;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.HFDTType;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.code.ByteUtils;
import com.valrivia.hfmetro.ui.activity.code.QRCodeUtil2;
import com.valrivia.hfmetro.ui.activity.code.RecordActivity;
import com.valrivia.hfmetro.ui.activity.code.RideCodeList;
import com.valrivia.hfmetro.ui.activity.code.UseHelp2;
import com.valrivia.hfmetro.ui.activity.code.Utils;
import com.valrivia.hfmetro.ui.activity.mine.BoundActivity;
import com.valrivia.hfmetro.ui.activity.mine.RealNameActivity;
import com.valrivia.hfmetro.ui.fragment.code.UQrCodeFragment;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.ThreadPoolFactory;
import com.valrivia.hfmetro.utils.Tools;
import com.nbmetro.qrcodesdk.QRCode;
import com.nbmetro.qrcodesdk.data.AuthResponse;
import com.neusoft.wzqr.wzqrsdk.data.AcrossInfo;
import com.neusoft.wzqr.wzqrsdk.data.QRCodeContent;
import com.neusoft.wzqr.wzqrsdk.data.QRCodeError;
import com.neusoft.wzqr.wzqrsdk.data.UserInfo;
import com.neusoft.wzqr.wzqrsdk.listener.OnQRCodeListener;
import com.zenvono.library.service.BlueToothService;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class Page3Fragment extends UQrCodeFragment {


    /**
     * ButterKnife fills these views in onCreateView, so they stay null until then; handlers and
     * callbacks that touch them assume the view has been bound.
     */
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_center_record)
    TextView tvCenterRecord;
    @BindView(R.id.btn_open)
    Button btn_center;
    @BindView(R.id.rel_center1)
    RelativeLayout relCenter1;
    @BindView(R.id.lay_center2)
    LinearLayout layCenter2;
    @BindView(R.id.lay_cut_card1)
    LinearLayout layCutCard1;
    @BindView(R.id.lay_cut_card2)
    LinearLayout layCutCard2;
    /**
     * Bound to R.id.tv_city2 and shows the selected type's title; runnable2 treats a non-null
     * value as proof that views are still bound before it calls initView.
     */
    @BindView(R.id.tv_city2)
    TextView tvCarCodeName;

    /**
     * Filled by userInfo through Tools.NullToString; initView shows the hefeiditie code when at
     * least one of userqid and unionpayUserQrId is non-empty.
     */
    private String userqid;
    private String unionpayUserQrId;
    /**
     * These stay null until the first userInfo or reqOpenStatus response arrives, and are then
     * passed as they are to HFDTType.isOpen and HFDTType.isAuth.
     */
    private Integer shStatus;
    private Integer authStatus;
    /**
     * Set only by reqSHSignResult; initView needs HFDTType.isSign(agreeStatus) as well as an open
     * shStatus before it shows the shhaiditie code.
     */
    private String agreeStatus;
    /**
     * Holds "1" only after reqWZSignResult reads CanPay "true"; reqWZSignResult resets it to "0"
     * before each query, so a failed or negative answer leaves the wenzhou code hidden.
     */
    String agreeWzStatus="0";
    Integer wzStatus;
    /**
     * WZguidUser is the user id from userInfo and serves as the user identity for both the wenzhou
     * and ningbo SDK UserInfo objects; the two channels come from reqOpenStatus.
     */
    String WZguidUser = "";
    String WZchannel = "";
    String Nbchannel = "";
    /**
     * isWZ and isNb are set true only after a listener is installed. Every teardown path calls
     * cancel only while its flag is true, then clears the flag, so each SDK instance is cancelled
     * at most once per load.
     */
    com.neusoft.wzqr.wzqrsdk.QRCode qrcode;
    QRCode Nbqrcode;
    boolean isNb = false;
    boolean isWZ = false;
    Integer nbStatus;
    /**
     * hzStatus and njStatus start at 0 and become 1 in reqOpenStatus when the hangZhou token and
     * user id are present; initView reads hzStatus to decide the hangzhou panel.
     */
    Integer hzStatus = 0;
    Integer njStatus = 0;
    boolean isLoading = false;
    /**
     * getCode sets this to 800 after BusGenCode.FAILED. onResume then shows the open panel and
     * resets it to 0 instead of calling userInfo, which keeps a failed generation from re-running
     * the whole hangzhou/nanjing load on the very next resume.
     */
    int code = 0;
    /**
     * Registered with MyApplication in onCreateView so other code can post page shown/hidden
     * events. toString is called on message.obj, so obj must be non-null: "2" starts a load, and
     * any other value runs the same teardown as onPause.
     */
    Handler handler3 = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Every branch needs the Activity window, so messages that arrive after the fragment
            // is detached are dropped.
            if (Page3Fragment.this.getActivity() == null) {
                return;
            }
            if (message.obj.toString().equals("2")) {
                // Pending loops are removed before the reload so a 30 s or card refresh cannot
                // overlap the new userInfo chain.
                Page3Fragment.this.setWindowBrightness(Page3Fragment.this.getActivity(), 0.9f);
                Page3Fragment.this.refshHandler.removeCallbacks(Page3Fragment.this.runnable2);
                Page3Fragment.this.cardRefreshHander.removeCallbacks(Page3Fragment.this.runnable);
                Page3Fragment.this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                if (UserInfoMgr.getToken().equals("")) {
                    Page3Fragment.this.updateVisibleCode(false);
                    return;
                } else {
                    Page3Fragment.this.userInfo();
                    return;
                }
            }
            // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting, undoing the
            // 0.9 set when the page was shown.
            Page3Fragment.this.setWindowBrightness(Page3Fragment.this.getActivity(), WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
            if (Page3Fragment.this.qrcode != null && Page3Fragment.this.isWZ) {
                Page3Fragment.this.qrcode.cancel();
            }
            Page3Fragment.this.isWZ = false;
            if (Page3Fragment.this.Nbqrcode != null && Page3Fragment.this.isNb) {
                Page3Fragment.this.Nbqrcode.cancel();
            }
            Page3Fragment.this.isNb = false;
            Page3Fragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            Page3Fragment.this.refshHandler.removeCallbacks(Page3Fragment.this.runnable2);
            Page3Fragment.this.cardRefreshHander.removeCallbacks(Page3Fragment.this.runnable);
            // The placeholder image is reset only when the inherited qrImage exists, because this
            // message can arrive before the view is built.
            if (Page3Fragment.this.qrImage == null) {
                return;
            }
            Page3Fragment.this.qrImage.setImageResource(R.mipmap.scan_ray);
        }
    };
    /**
     * Root view from onCreateView; getQrImage and getTxtTip search inside it, so calling them
     * before inflation throws a NullPointerException.
     */
    View myView;
    Handler refshHandler = new Handler();
    /**
     * runnable2 calls initView. For hefeiditie and shhaiditie, initView calls dataCode, which
     * reposts runnable2 after 30000 ms, so the two form a 30 s loop. Each start path removes the
     * pending runnable first so only one loop runs.
     */
    Runnable runnable2 = new Runnable() {
        public void run() {
            if (Page3Fragment.this.tvCarCodeName != null) {
                Page3Fragment.this.initView();
            }
        }
    };
    /**
     * Stored from userInfo's defaultPayChannel field.
     */
    int defaultPayChannel;
    /**
     * Built by getAuthBizData and read by AuthHZ on a pool thread, so message 0 must follow
     * getAuthBizData's response before AuthHZ can use it.
     */
    BusAuthModel model;
    /**
     * Runs on the Handler's own thread to show the wenzhou code. what 0 stops the 30 s loop and
     * shows mBitmap; any other value shows the open panel.
     */
    Handler wzHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    refshHandler.removeCallbacks(runnable2);
                    updateVisibleCode(true);
                    qrImage.setImageBitmap(mBitmap);
                    break;
                default:
                    updateVisibleCode(false);
            }
        }
    };
    /**
     * Last SDK code image. SDK callbacks write it, then wzHandler or handler reads it after
     * receiving message 0.
     */
    Bitmap mBitmap;
    String DEVICE_ID = "";
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    refshHandler.removeCallbacks(runnable2);
                    updateVisibleCode(true);
                    qrImage.setImageBitmap(mBitmap);
                    break;
                case -1:
                    updateVisibleCode(false);
                    break;
            }
        }
    };

    public Page3Fragment() {
    }

    /**
     * Arguments are set to an empty Bundle; the fragment reads no arguments.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        Page3Fragment fragment = new Page3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_page3, container, false);
        ButterKnife.bind(this, myView);
        // setHandler3 replaces any handler registered earlier; onDestroy clears the registry only
        // while it still holds this instance's handler.
        MyApplication.getInstance().setHandler3(handler3);
        return myView;
    }

    /**
     * Repeats onPause's teardown. removeCallbacks with nothing pending has no effect, and the
     * flags keep cancel from running twice, so running both is harmless.
     */
    @Override
    public void onStop() {
        super.onStop();
        setWindowBrightness(getActivity(), WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        refshHandler.removeCallbacks(runnable2);
        cardRefreshHander.removeCallbacks(runnable);
        if (qrcode != null && isWZ) {
            qrcode.cancel();
        }
        isWZ = false;
        if (Nbqrcode != null && isNb) {
            Nbqrcode.cancel();
        }
        isNb = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        setWindowBrightness(getActivity(), WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        refshHandler.removeCallbacks(runnable2);
        cardRefreshHander.removeCallbacks(runnable);
        if (qrcode != null && isWZ) {
            qrcode.cancel();
        }
        isWZ = false;
        if (Nbqrcode != null && isNb) {
            Nbqrcode.cancel();
        }
        isNb = false;
    }

    /**
     * Unregisters handler3 only when MyApplication still points at it, so a newer instance that
     * already registered its own handler keeps it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.d("onDestroy");
        setWindowBrightness(getActivity(), WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        cardRefreshHander.removeCallbacks(runnable);
        refshHandler.removeCallbacks(runnable2);
        if (qrcode != null && isWZ) {
            qrcode.cancel();
        }
        isWZ = false;
        if (Nbqrcode != null && isNb) {
            Nbqrcode.cancel();
        }
        isNb = false;
        if (MyApplication.getInstance().getHandler3() == handler3) {
            MyApplication.getInstance().setHandler3(null);
        }
    }

    /**
     * Looked up from myView on every call rather than cached.
     */
    @Override
    public ImageView getQrImage() {
        return myView.findViewById(R.id.code);
    }

    @Override
    public TextView getTxtTip() {
        return myView.findViewById(R.id.tv_tip);
    }

    /**
     * Acts only when MyApplication's selected view is 2; otherwise it returns without changing
     * brightness or starting any load.
     */
    @Override
    public void onResume() {
        super.onResume();
        XLog.d("onResume");
        if (MyApplication.getInstance().getSelectView() != 2) {
            return;
        }
        setWindowBrightness(getActivity(), 0.9f);
        // Both loops stop and the placeholder is shown before reloading, so a stale code is not
        // left on screen while requests run.
        refshHandler.removeCallbacks(runnable2);
        cardRefreshHander.removeCallbacks(runnable);
        if (qrImage != null) {
            qrImage.setImageResource(R.mipmap.scan_ray);
        }
        if (UserInfoMgr.getToken().equals("")) {
            updateVisibleCode(false);
        } else {
            Log.d(">>>>>>>>>>>>>", isAuth + "onResume");
            // isAuth true means an Alipay step is running on a pool thread; returning here keeps
            // resume from starting a second, overlapping chain.
            if (isAuth) {
                return;
            }
            // Example: hangzhou selected, last getCode hit FAILED, so code == 800; this resume
            // shows the open panel and resets code to 0, and the resume after that calls userInfo
            // again.
            if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hangzhou || UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.nanjing) {
                Log.d(">>>>>>>>>>>>>", code + "onResume");
                if (code != 800) {
                    userInfo();
                } else {
                    code = 0;
                    updateVisibleCode(false);
                }
            } else {
                userInfo();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        XLog.d(isVisibleToUser + "---");
    }

    /**
     * Set true when AuthHZ, getAccessToken, getCard or getCode starts. AuthHZ, getCard and getCode
     * set it false when their pool work ends or fails; onResume and the btn_open path read or
     * reset it.
     */
    boolean isAuth = false;

    /**
     * Every tap first asks antiShake.check() and drops the tap when it returns true. Taps that
     * leave the page stop both loops and cancel active SDK codes before starting another Activity,
     * so nothing refreshes in the background.
     */
    @OnClick({R.id.code, R.id.tv_center_record, R.id.tv_help, R.id.btn_open, R.id.lay_cut_card1, R.id.lay_cut_card2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code:
                if (antiShake.check()) {
                    return;
                }
                if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hangzhou || UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.nanjing) {
                    // The scheduled card refresh is removed before message 4 runs getCode at once,
                    // so the tap does not cause two generations.
                    cardRefreshHander.removeCallbacks(runnable);
                    AuthHander.sendEmptyMessage(4);
                    return;
                }
                // For Hefei a tap fetches a new code at once and restarts the 30 s loop; other ride
                // codes ignore the tap.
                if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie) {
                    refshHandler.removeCallbacks(runnable2);
                    RefreshCode();
                    return;
                }
                return;
            case R.id.lay_cut_card1:
            case R.id.lay_cut_card2:
                if (antiShake.check()) {
                    return;
                }
                // The login check comes before the teardown here, so a logged-out tap leaves any
                // running loop untouched.
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                cardRefreshHander.removeCallbacks(runnable);
                refshHandler.removeCallbacks(runnable2);
                if (qrcode != null && isWZ) {
                    qrcode.cancel();
                }
                isWZ = false;
                if (Nbqrcode != null && isNb) {
                    Nbqrcode.cancel();
                }
                isNb = false;
                startActivity(new Intent(getContext(), RideCodeList.class));
                return;
            case R.id.tv_help:
                if (antiShake.check()) {
                    return;
                }
                cardRefreshHander.removeCallbacks(runnable);
                refshHandler.removeCallbacks(runnable2);
                if (qrcode != null && isWZ) {
                    qrcode.cancel();
                }
                isWZ = false;
                if (Nbqrcode != null && isNb) {
                    Nbqrcode.cancel();
                }
                isNb = false;
                startActivity(new Intent(getContext(), UseHelp2.class));
                return;
            case R.id.tv_center_record:
                if (antiShake.check()) {
                    return;
                }
                cardRefreshHander.removeCallbacks(runnable);
                refshHandler.removeCallbacks(runnable2);
                if (qrcode != null && isWZ) {
                    qrcode.cancel();
                }
                isWZ = false;
                if (Nbqrcode != null && isNb) {
                    Nbqrcode.cancel();
                }
                isNb = false;
                // Unlike the card-switch taps, the teardown runs before the login check, so even a
                // logged-out tap stops the loops.
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getContext(), RecordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                return;
            case R.id.btn_open:
                if (antiShake.check()) {
                    return;
                }
                cardRefreshHander.removeCallbacks(runnable);
                refshHandler.removeCallbacks(runnable2);
                if (qrcode != null && isWZ) {
                    qrcode.cancel();
                }
                isWZ = false;
                if (Nbqrcode != null && isNb) {
                    Nbqrcode.cancel();
                }
                isNb = false;
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Login is checked first, then real-name status via HFDTType.isAuth(authStatus);
                // only after both does the branch depend on the ride-code type.
                if (!HFDTType.isAuth(authStatus)) {
                    startActivity(new Intent(getActivity(), RealNameActivity.class));
                    return;
                }
                Bundle bundle = new Bundle();
                if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie) {
                    startActivity(BoundActivity.class, bundle);
                    return;
                } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hangzhou || UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.nanjing) {
                    // code and isAuth are reset so the next onResume reloads normally instead of
                    // stopping at the 800 or busy checks.
                    code = 0;
                    isAuth = false;
                    // The button text set by updateVisibleCode or AuthHander chooses the action:
                    // "立即开通" opens BoundActivity and "立即领卡" calls getCard. The two checks are
                    // independent ifs, so neither text leads to no action.
                    if (btn_center.getText().toString().contains("立即开通")) {
                        startActivity(BoundActivity.class, bundle);
                    }
                    if (btn_center.getText().toString().contains("立即领卡")) {
                        getCard();
                    }
                    return;
                } else {
                    startActivity(BoundActivity.class, bundle);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Entry point for a code refresh used by initView and the code tap; it only calls dataCode.
     */
    public void RefreshCode() {
        dataCode();
    }

    /**
     * Picks the panel from fields filled by userInfo, reqOpenStatus and the sign queries, and for
     * visible hefeiditie, shhaiditie, wenzhou and ningbo codes calls RefreshCode. runnable2
     * re-enters here, so this method is also the body of the 30 s loop.
     */
    private void initView() {
        if (UserInfoMgr.getToken().equals("")) {
            updateVisibleCode(false);
        } else {
            if (!HFDTType.isAuth(authStatus)) {
                updateVisibleCode(false);
                return;
            }
            // Example: hefeiditie, authorised, userqid "" and unionpayUserQrId "u1" gives the code
            // panel and a fetch; both empty falls to the last else and shows the open panel.
            if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie && (!TextUtils.isEmpty(userqid) || !TextUtils.isEmpty(unionpayUserQrId))) {
                updateVisibleCode(true);
                RefreshCode();
            } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.shhaiditie) {
                if (HFDTType.isOpen(shStatus) && HFDTType.isSign(agreeStatus)) {
                    updateVisibleCode(true);
                    RefreshCode();
                } else {
                    updateVisibleCode(false);
                }
            } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.wenzhou) {
                // wenzhou needs both an open wzStatus and agreeWzStatus "1", which reqWZSignResult
                // sets only after CanPay "true".
                if (HFDTType.isOpen(wzStatus) && agreeWzStatus.equals("1")) {
                    updateVisibleCode(true);
                    RefreshCode();
                } else {
                    updateVisibleCode(false);
                }
            } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.ningbo) {
                if (HFDTType.isOpen(nbStatus)) {
                    updateVisibleCode(true);
                    RefreshCode();
                } else {
                    updateVisibleCode(false);
                }
            } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hangzhou) {
                // hangzhou only chooses the panel here; its image comes from AuthHander message 3,
                // never from RefreshCode.
                if (HFDTType.isOpen(hzStatus)) {
                    updateVisibleCode(true);
                } else {
                    updateVisibleCode(false);
                }
            } else {
                // nanjing and any other type land here and show the open panel; the nanjing code
                // is shown only through AuthHander.
                updateVisibleCode(false);
            }
        }
    }

    /**
     * FLAG_SECURE is added while the code is visible, which keeps the window out of screenshots
     * and the recent-apps preview, and cleared when the open panel shows. Exactly one of
     * layCenter2 and relCenter1 is visible afterwards.
     */
    public void updateVisibleCode(boolean visible) {
        if (visible) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The hangzhou and nanjing cases leave the button text alone, because AuthHander owns it
        // for the Alipay flow.
        switch (UserInfoMgr.getSelectRideCode()) {
            case HFDTType.RideCodeType.hefeiditie:
                btn_center.setText("立即开通");
                tvCarCodeName.setText("合肥轨道乘车码");
                tvCity.setText("欢迎您开通\n合肥轨道乘车二维码");
                break;
            case HFDTType.RideCodeType.shhaiditie:
                btn_center.setText("立即开通");
                tvCarCodeName.setText("上海地铁乘车码");
                tvCity.setText("欢迎您开通\n上海地铁乘车二维码");
                break;
            case HFDTType.RideCodeType.wenzhou:
                btn_center.setText("立即开通");
                tvCarCodeName.setText("温州轨道乘车码");
                tvCity.setText("欢迎您开通\n温州轨道乘车二维码");
                break;
            case HFDTType.RideCodeType.ningbo:
                btn_center.setText("立即开通");
                tvCarCodeName.setText("宁波地铁乘车码");
                tvCity.setText("欢迎您开通\n宁波地铁乘车二维码");
                break;
            case HFDTType.RideCodeType.hangzhou:
                tvCarCodeName.setText("杭州地铁乘车码");
                tvCity.setText("欢迎您开通\n杭州地铁乘车二维码");
                break;
            case HFDTType.RideCodeType.nanjing:
                tvCarCodeName.setText("南京地铁乘车码");
                tvCity.setText("欢迎您开通\n南京地铁乘车二维码");
                break;
        }
        layCenter2.setVisibility(visible ? View.VISIBLE : View.GONE);
        relCenter1.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * hefeiditie and shhaiditie fetch and then repost runnable2 after 30000 ms (30 s). wenzhou and
     * ningbo only ask the existing SDK object to refresh; their images arrive through listeners,
     * with no repost. Other types do nothing.
     */
    public void dataCode() {
        switch (UserInfoMgr.getSelectRideCode()) {
            case HFDTType.RideCodeType.hefeiditie:
                initPremission();
                refshHandler.postDelayed(runnable2, 30000);
                break;
            case HFDTType.RideCodeType.shhaiditie:/*上海*/
                // The inherited denial flags are cleared and onResumeCode is called only while
                // BlueToothService.BleConnected is false; the 30 s repost happens either way.
                if (!BlueToothService.BleConnected) {
                    PERMISSION_DENIED = false;
                    BLUETOOTH_OPEN_DENIED = false;
                    onResumeCode();
                }
                refshHandler.postDelayed(runnable2, 30000);
                break;
            case HFDTType.RideCodeType.wenzhou:
                // A null qrcode means getWZCode has not run for this load, so the refresh is
                // skipped.
                if (qrcode != null) qrcode.refreshQRCode();
                break;
            case HFDTType.RideCodeType.ningbo:
                if (Nbqrcode != null) Nbqrcode.refreshQRCode();
                break;
        }
    }

    /**
     * Asks for READ_PHONE_STATE on every call. On a grant it reads the device id, falls back to
     * Settings.Secure ANDROID_ID when that is null or empty, and then calls getHFCode. A denial
     * only logs, but dataCode's repost still brings this request back on the next 30 s loop.
     */
    private void initPremission() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe((Permission permission) -> {
                    if (permission.granted) {
                        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Activity.TELEPHONY_SERVICE);
                        DEVICE_ID = tm.getDeviceId();
                        if (DEVICE_ID == null || DEVICE_ID.equals("")) {
                            DEVICE_ID = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

                        }
                        getHFCode();
                        XLog.d(permission.name + " is granted.");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        XLog.d(permission.name + " is denied. More info should be provided.");
                    } else {
                        XLog.d(permission.name + " is denied.");
                    }
                });
    }

    /**
     * A third fallback fills DEVICE_ID from MyApplication when both earlier sources gave nothing.
     * The server's data.s string is passed through ByteUtils.fromHexString and then given, with
     * the original string, to QRCodeUtil2.createQRImage to draw the hefeiditie code.
     */
    void getHFCode() {
        if (DEVICE_ID == null || DEVICE_ID.equals("")) {
            DEVICE_ID = MyApplication.getInstance().getDeviceId_2();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("DeviceID", DEVICE_ID);
        MyEasyHttp.getInstance().doPostAsync(getActivity(), HttpConstants.QrCode, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                // Transport failures only show a toast; the image and panel stay as they were, and
                // the 30 s loop keeps running.
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String responseStr) {
                try {
                    JSONObject json = new JSONObject(responseStr);
                    String s = json.getJSONObject("data").getString("s");
                    byte[] bytes = ByteUtils.fromHexString(s);
                    Bitmap bitmap = QRCodeUtil2.createQRImage(getActivity(), bytes, json.getJSONObject("data").getString("s"));
                    qrImage.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Sets the app-wide channel to WZchannel and builds a new wenzhou SDK QRCode for WZguidUser
     * and WZchannel. Creating it does not draw a code; dataCode's refreshQRCode call does. isWZ is
     * set last, which makes the teardown paths cancel this instance.
     */
    void getWZCode() {
        MyApplication.getInstance().setChannel(WZchannel);
        UserInfo userInfo = new UserInfo(WZguidUser, WZchannel);
        qrcode = new com.neusoft.wzqr.wzqrsdk.QRCode(userInfo, getContext());
        qrcode.setOnQRCodeListener(new OnQRCodeListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onQRCodeRefresh(QRCodeContent content) {
                Log.d(">>>>>>>>>>WZ", content.getContent());
                String qrContent = content.getContent();
                // The code is drawn at 400 x 400 px on the callback thread and only shown on the
                // main thread through wzHandler.
                mBitmap = CodeUtils.createImage(qrContent, 400, 400, null);
                // sendEmptyMessage can be called from any thread; the message is handled on
                // wzHandler's own thread, where it is safe to touch the views.
                ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        wzHandler.sendEmptyMessage(0);
                    }
                });
            }

            @Override
            public void onError(QRCodeError error) {
                Log.d(">>>>>>>>>>WZ", "" + error.getCode());
                //刷新认证无效
                if (error.getCode() == 4206) {
                    ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                qrcode.reAuth();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    wzHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onAcrossStation(AcrossInfo acrossInfo) {
            }
        });
        isWZ = true;
    }

    /**
     * Creates the ningbo SDK object through QRCode.getQRCode for WZguidUser and Nbchannel, and
     * sets the app-wide channel only after creation. Refreshes post message 0 to handler. Error
     * 8418 runs onAuth and error 4206 runs reAuth, each then calling refreshQRCode only when the
     * auth code is 200; 4216 and unknown codes send -1.
     */
    void getNbCode() {
        com.nbmetro.qrcodesdk.data.UserInfo nbUserInfo = new com.nbmetro.qrcodesdk.data.UserInfo(WZguidUser, Nbchannel);
        Nbqrcode = QRCode.getQRCode(nbUserInfo, getContext());
        MyApplication.getInstance().setChannel(Nbchannel);
        Nbqrcode.setOnQRCodeListener(new com.nbmetro.qrcodesdk.listener.OnQRCodeListener() {

            @Override
            public void onQRCodeRefresh(com.nbmetro.qrcodesdk.data.QRCodeContent qrCodeContent) {
                Log.d(">>>>>>>>>>NB", qrCodeContent.getContent());
                String qrContent = qrCodeContent.getContent();
                mBitmap = CodeUtils.createImage(qrContent, 400, 400, null);
                ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                });
            }

            @Override
            public void onError(com.nbmetro.qrcodesdk.data.QRCodeError qrCodeError) {
                Log.d(">>>>>>>>>>NB", "" + qrCodeError.getCode());
                ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                if (qrCodeError.getCode() == 8418) {
                    ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AuthResponse authResponse = Nbqrcode.onAuth();
                                int code = authResponse.getCode();
                                Log.d(">>>>>>>>>>NB", "" + code);
                                // A non-200 auth result sends no message, so the panel stays as it
                                // was until another refresh or reload.
                                if (code == 200) {
                                    Nbqrcode.refreshQRCode();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else if (qrCodeError.getCode() == 4216) {
                    ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                handler.sendEmptyMessage(-1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (qrCodeError.getCode() == 4206) {
                    ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AuthResponse authResponse = Nbqrcode.reAuth();
                                if (authResponse.getCode() == 200) {
                                    Nbqrcode.refreshQRCode();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onAcrossStation(com.nbmetro.qrcodesdk.data.AcrossInfo acrossInfo) {
            }
        });
        isNb = true;
    }

    /**
     * Runs a BusCitiesModel request with the stored Alipay user id and auth token on a pool
     * thread. Only a result equal to BusAuthCode.SUCCESS continues, through message 6, to
     * getCardCode; a null result or an exception just logs.
     */
    void getCity() {
        ThreadPoolFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BusCitiesModel auth = new BusCitiesModel();
                    UserInfoMgr.setBaseModel(auth, UserInfoMgr.getAlipayUserId(), UserInfoMgr.getAuthToken());
                    OperationResult result = InsideOperationService.getInstance().startAction(getContext(), auth);
                    if (null == result) {
                        Log.e(">>>>>>>>>>>", "auth: result null");
                        return;
                    }
                    Log.i(">>>>>>>>>>>", "auth: result=" + result.toJsonString());
                    if (result.getCode() == BusAuthCode.SUCCESS) {//获取数据成功
                        AuthHander.sendEmptyMessage(6);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for all cards of the fixed city code "330100" on a pool thread; the result is only
     * logged and nothing is posted back to the UI.
     */
    void getCardCode() {
        ThreadPoolFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BusAllCardListModel auth = new BusAllCardListModel();
                    UserInfoMgr.setBaseModel(auth, UserInfoMgr.getAlipayUserId(), UserInfoMgr.getAuthToken());
                    auth.setCityCode("330100");
                    OperationResult result = InsideOperationService.getInstance().startAction(getContext(), auth);
                    if (null == result) {
                        Log.e(">>>>>>>>>>>", "auth: result null");
                        return;
                    }
                    Log.i(">>>>>>>>>>>", "auth: result=" + result.toJsonString());
                    if (result.getCode() == BusAllCardListCode.SUCCESS) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the shared BusAuthModel with empty user id and token and fetches its authBizData from
     * the server for the current connectAppId. The push device id is taken from MyApplication's
     * guid user, and message 0 then starts AuthHZ. A reply without a data string is only printed,
     * so the chain stops there.
     */
    void getAuthBizData() {
        showProgressDialog();
        model = new BusAuthModel();
        UserInfoMgr.setBaseModel(model, "", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("connectAppId", MyApplication.getInstance().getConnectAppId());
        MyEasyHttp.getInstance().doPostAsync(getActivity(), HttpConstants.aliPayInside_getAuthBizData, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String responseStr) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(responseStr);
                    String data = json.getString("data");
                    model.setAuthBizData(data);
                    model.setPushDeviceId(MyApplication.getInstance().getGuidUser());
                    AuthHander.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }
        });

    }

    String authCode = "";
    String AuthStr = "";

    /**
     * Runs the shared model through InsideOperationService on a pool thread. On SUCCESS the
     * result's "result" string is split into key=value pairs joined by '&'. auth_code goes to
     * authCode, user_id is saved to preferences, and the whole string is kept in AuthStr for
     * getAccessToken. Message 1 then continues the chain.
     */
    void AuthHZ() {
        isAuth = true;
        ThreadPoolFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OperationResult result = InsideOperationService.getInstance().startAction(getContext(), model);
                    if (null == result) {
                        Log.e(">>>>>>>>>>>", "auth: result null");
                        isAuth = false;
                        return;
                    }
                    // the result carries the auth code, so only its status is logged
                    Log.i(">>>>>>>>>>>", "auth: result=" + result.getCode());
                    if (result.getCode() == BusAuthCode.SUCCESS) {
                        JSONObject json = new JSONObject(result.getResult().toString());
                        String result2 = json.getString("result");
                        // Example: "auth_code=A1&user_id=U9" gives ["auth_code=A1", "user_id=U9"],
                        // so authCode is "A1" and "U9" is saved. Matching uses contains, and
                        // ary[1] is only the text between the first and second '='; a matching
                        // pair with no '=' throws and falls into the catch, which clears isAuth.
                        String[] array = result2.split("\\&");
                        AuthStr = result2;
                        if (array != null && array.length > 0) {
                            for (int i = 0; i < array.length; i++) {
                                if (array[i].contains("auth_code")) {
                                    String[] ary = array[i].split("\\=");
                                    authCode = ary[1];
                                }
                                if (array[i].contains("user_id")) {
                                    String[] ary = array[i].split("\\=");
                                    String alipayUserId = ary[1];
                                    MySharedPreference.save("alipayUserId", alipayUserId, MyApplication.getInstance());
                                }
                            }
                            // Sent only when the split produced at least one piece, which
                            // String.split always does, so every SUCCESS result that parses moves
                            // on to getAccessToken.
                            AuthHander.sendEmptyMessage(1);
                        }
                    } else {
                        isAuth = false;
                        AuthHander.sendEmptyMessage(-1);
                    }
                } catch (Exception e) {
                    isAuth = false;
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Main-thread state machine for the hangzhou/nanjing Alipay flow. 0 runs AuthHZ, 1
     * getAccessToken, 4 getCode, and 3 shows a generated code and schedules the next one. 2 sets
     * "立即领卡" for a missing card; -1 and -7 set "立即开通"; -8, -9 and -10 add toasts. 5 and 6 run the
     * city and card-list queries, and any other value hides the code.
     */
    @SuppressLint("HandlerLeak")
    Handler AuthHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AuthHZ();
                    break;
                case 1:
                    getAccessToken();
                    break;
                case 2:
                    btn_center.setText("立即领卡");
                    updateVisibleCode(false);
                    break;
                case -1:
                    btn_center.setText("立即开通");
                    updateVisibleCode(false);
                    break;
                case -7:
                    // -7 also swaps in the scan_image placeholder, so a failed generation does not
                    // leave the last valid code on screen.
                    qrImage.setImageResource(R.mipmap.scan_image);
                    btn_center.setText("立即开通");
                    updateVisibleCode(false);
                    break;
                case 3:
                    try {
                        // obj is getCode's result JSON as a string. The first cardModels entry's
                        // cardNo is saved, cardCode is drawn through Utils, and
                        // cardConfig.QR_AR_SEC gives the refresh period in seconds.
                        String datas = msg.obj.toString();
                        JSONObject json = new JSONObject(datas);
                        JSONArray array = json.getJSONObject("cardDetail").getJSONArray("cardModels");
                        JSONObject json2 = array.getJSONObject(0);
                        String cardNo = json2.getString("cardNo");
                        UserInfoMgr.saveCardNo(cardNo);
                        String codeStr = json.getString("cardCode");
                        Bitmap bitmap = Utils.createBitmap(Utils.encodeBusCodeHexString(codeStr));
                        String qr_ar_sec = json.getJSONObject("cardConfig").getString("QR_AR_SEC");
                        // Example: QR_AR_SEC "60" gives delay 60, so runnable is posted after
                        // 60000 ms and sends message 4 to generate the next code. A missing key or
                        // non-numeric value throws into the catch, and no refresh is scheduled.
                        long delay = Long.valueOf(qr_ar_sec);
                        qrImage.setImageBitmap(bitmap);
                        cardRefreshHander.postDelayed(runnable, delay * 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs even when parsing failed, so the code panel is shown with whatever
                    // image qrImage already held.
                    updateVisibleCode(true);
                    break;
                case 4:
                    getCode();
                    break;
                case 5:
                    getCity();
                    break;
                case 6:
                    getCardCode();
                    break;
                case -8:
                    Toast.makeText(getContext(), "支付宝版本太低，升级到最新版本", Toast.LENGTH_SHORT).show();
                    btn_center.setText("立即领卡");
                    updateVisibleCode(false);
                    break;
                case -9:
                    Toast.makeText(getContext(), "请重新安装支付宝", Toast.LENGTH_SHORT).show();
                    updateVisibleCode(false);
                    break;
                case -10:
                    Toast.makeText(getContext(), "领卡失败，请重试", Toast.LENGTH_SHORT).show();
                    btn_center.setText("立即领卡");
                    updateVisibleCode(false);
                    break;
                default:
                    updateVisibleCode(false);
                    break;
            }
        }
    };

    /**
     * Sends AuthStr, the raw auth result from AuthHZ, as the URL query string, together with token
     * and connectAppId. The reply's accessToken and aliPayUserId are saved to preferences, and
     * message 4 then generates a code with them.
     */
    void getAccessToken() {
        HashMap map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("connectAppId", MyApplication.getInstance().getConnectAppId());
        String url = HttpConstants.aliPayInside_getAccessToken + "?" + AuthStr;
        MyEasyHttp.getInstance().doPostAsync(getActivity(), url, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String responseStr) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(responseStr);
                    String accessToken = json.getJSONObject("data").getString("accessToken");
                    String alipayUserId = json.getJSONObject("data").getString("aliPayUserId");
                    MySharedPreference.save("authToken", accessToken, MyApplication.getInstance());
                    MySharedPreference.save("alipayUserId", alipayUserId, MyApplication.getInstance());
                    AuthHander.sendEmptyMessage(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }
        });
        // isAuth is set after the request is queued and is not cleared by these callbacks; it
        // drops back to false when getCode, reached through message 4, finishes its pool work.
        isAuth = true;
    }

    /**
     * Claims a card of UserInfoMgr's card type with the stored Alipay id and token on a pool
     * thread. ALIPAY_UNMATCH sends -8, SUCCESS sends 4 to generate a code, FAILED and TIMEOUT send
     * 2, and any other code sends -10. isAuth is cleared after the call unless the result was
     * null, which clears it early and returns.
     */
    void getCard() {
        isAuth = true;
        BusReceiveCardModel model = new BusReceiveCardModel();
        UserInfoMgr.setBaseModel(model, UserInfoMgr.getAlipayUserId(), UserInfoMgr.getAuthToken());
        model.setCardType(UserInfoMgr.getCardType());
        ThreadPoolFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OperationResult result = InsideOperationService.getInstance().startAction(getContext(), model);
                    if (null == result) {
                        Log.e(">>>>>>>>>>>>>>>", "receiveCard: result null");
                        isAuth = false;
                        return;
                    }
                    Log.i(">>>>>>>>>>>>>>>", "receiveCard: result=" + result.toJsonString());
                    ResultCode resultCode = result.getCode();
                    if (resultCode == BusReceiveCardCode.ALIPAY_UNMATCH) {
                        AuthHander.sendEmptyMessage(-8);
                    } else if (resultCode == BusReceiveCardCode.SUCCESS) {
                        AuthHander.sendEmptyMessage(4);
                    } else if (resultCode == BusReceiveCardCode.FAILED) {
                        AuthHander.sendEmptyMessage(2);
                    } else if (resultCode == BusReceiveCardCode.TIMEOUT) {
                        AuthHander.sendEmptyMessage(2);
                    } else {
                        AuthHander.sendEmptyMessage(-10);
                    }
                } catch (InsideOperationService.RunInMainThreadException e) {
                    e.printStackTrace();
                }
                isAuth = false;
            }
        });
    }

    /**
     * Resets code, then generates a ride code on a pool thread with the stored id, token and card
     * type. SUCCESS posts message 3 carrying the result string. FAILED marks code 800 and sends
     * -7; PARAMS_ILLEGAL, UNAUTH and VERIFY_TIMOUT send -1; NOCARD sends 2; any other code sends
     * -7.
     */
    void getCode() {
        code = 0;
        isAuth = true;
        BusGenModel model = new BusGenModel();
        UserInfoMgr.setBaseModel(model, UserInfoMgr.getAlipayUserId(), UserInfoMgr.getAuthToken());
        model.setCardType(UserInfoMgr.getCardType());
        ThreadPoolFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OperationResult result = InsideOperationService.getInstance().startAction(getContext(), model);
                    if (null == result) {
                        isAuth = false;
                        Log.e(">>>>>>>>>>>>>>>", "receiveCard: result null");
                        return;
                    }
                    Log.i(">>>>>>>>>>>>>>>", "receiveCard: result=" + result.toJsonString());
                    ResultCode resultCode = result.getCode();
                    if (resultCode == BusGenCode.SUCCESS) {
                        Message m = new Message();
                        m.what = 3;
                        m.obj = result.getResult().toString();
                        AuthHander.sendMessage(m);
                    } else if (resultCode == BusGenCode.FAILED) {
                        // Written on the pool thread before -7 is posted; onResume reads it to
                        // skip one reload after a failed generation.
                        code = 800;
                        AuthHander.sendEmptyMessage(-7);
                    } else if (resultCode == BusGenCode.PARAMS_ILLEGAL) {
                        AuthHander.sendEmptyMessage(-1);
                    } else if (resultCode == BusGenCode.UNAUTH) {
                        AuthHander.sendEmptyMessage(-1);
                    } else if (resultCode == BusGenCode.NOCARD) {
                        AuthHander.sendEmptyMessage(2);
                    } else if (resultCode == BusGenCode.VERIFY_TIMOUT) {
                        AuthHander.sendEmptyMessage(-1);
                    } else {
                        AuthHander.sendEmptyMessage(-7);
                    }
                } catch (InsideOperationService.RunInMainThreadException e) {
                    e.printStackTrace();
                }
                isAuth = false;
            }
        });
    }

    /**
     * One-shot timer for hangzhou/nanjing codes: runnable is posted only from AuthHander case 3
     * with the server's delay, and each run sends message 4, so every successful getCode schedules
     * exactly one successor. Every teardown path removes it.
     */
    Handler cardRefreshHander = new Handler();

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            AuthHander.sendEmptyMessage(4);
        }
    };

    /**
     * First step of every reload. It posts the token and, on code 0, stores the QR ids, default
     * pay channel, user id and authStatus, sets MyApplication's guid user, and then calls
     * reqOpenStatus. A non-zero code shows the server message and stops the chain, leaving the
     * panels unchanged.
     */
    public void userInfo() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(getActivity(), "https://metro.example/app-interface/user/get", map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
                isLoading = false;
            }

            @Override
            public void onResponse(String responseStr) {
                isLoading = false;
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(responseStr);
                    // This local code shadows the field of the same name, so the field read by
                    // onResume is not changed here.
                    int code = json.getInt("code");
                    if (code != 0) {
                        showToast(json.getString("msg"));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    String userQrId = data.getString("userQrId");
                    userqid = Tools.NullToString(userQrId);
                    String unionpayUserQrId_ = data.getString("unionpayUserQrId");
                    unionpayUserQrId = Tools.NullToString(unionpayUserQrId_);
                    defaultPayChannel = data.getInt("defaultPayChannel");
                    WZguidUser = data.getString("id");
                    authStatus = data.getInt("authStatus");
                    MyApplication.getInstance().setGuidUser(WZguidUser);
                    reqOpenStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                isLoading = false;
                dismissProgressDialog();
            }
        });

    }

    /**
     * 签约状态
     */
    private void reqOpenStatus() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("connectAppId", "1");
        MyEasyHttp.getInstance().doPostAsync(getActivity(), HttpConstants.ConnectUser_Status, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String responseStr) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(responseStr);
                    int code = json.getInt("code");
                    if (code != 0) {
                        showToast(json.getString("msg"));
                        return;
                    } else {
                        shStatus = json.getJSONObject("data").getJSONObject("shangHai").getInt("openStatus");
                        wzStatus = json.getJSONObject("data").getJSONObject("wenZhou").getInt("openStatus");
                        WZchannel = json.getJSONObject("data").getJSONObject("wenZhou").getString("channel");

                        nbStatus = json.getJSONObject("data").getJSONObject("ningBo").getInt("openStatus");
                        Nbchannel = json.getJSONObject("data").getJSONObject("ningBo").getString("channel");

                        String AuthToken_HZ = json.getJSONObject("data").getJSONObject("hangZhou").getString("accessToken");
                        String alipayUserId = json.getJSONObject("data").getJSONObject("hangZhou").getString("alipayUserId");
                        MySharedPreference.save("authToken", AuthToken_HZ, MyApplication.getInstance());
                        MySharedPreference.save("alipayUserId", alipayUserId, MyApplication.getInstance());

                        // Example: hangZhou accessToken "t" and alipayUserId "" gives 0 for both
                        // statuses; both non-empty gives 1.
                        if (AuthToken_HZ == null || alipayUserId.equals("")) {
                            hzStatus = 0;
                            njStatus = 0;
                        } else {
                            hzStatus = 1;
                            njStatus = 1;
                        }

                        if (!UserInfoMgr.getToken().equals("")) {
                            if (!HFDTType.isAuth(authStatus)) {
                                btn_center.setText("立即开通");
                                updateVisibleCode(false);
                            } else {
                                switch (UserInfoMgr.getSelectRideCode()) {
                                    case HFDTType.RideCodeType.hefeiditie:
                                        initView();
                                        break;
                                    case HFDTType.RideCodeType.shhaiditie:
                                        refshHandler.removeCallbacks(runnable2);
                                        reqSHSignResult();
                                        break;
                                    case HFDTType.RideCodeType.wenzhou:
                                        refshHandler.removeCallbacks(runnable2);
                                        reqWZSignResult();
                                        break;
                                    case HFDTType.RideCodeType.ningbo:
                                        refshHandler.removeCallbacks(runnable2);
                                        // getNbCode must run before initView, because initView's
                                        // dataCode calls refreshQRCode on Nbqrcode and needs the
                                        // new instance, not the previous load's one.
                                        getNbCode();
                                        initView();
                                        break;
                                    case HFDTType.RideCodeType.hangzhou:
                                        // The connectAppId is set before message 4 so the hangzhou
                                        // ("4") or nanjing ("6") value is in place for later
                                        // requests that read it from MyApplication; with no stored
                                        // Alipay id the flow stops at the "立即开通" panel.
                                        MyApplication.getInstance().setConnectAppId("4");
                                        if (UserInfoMgr.getAlipayUserId().equals("")) {
                                            btn_center.setText("立即开通");
                                            updateVisibleCode(false);
                                        } else {
                                            AuthHander.sendEmptyMessage(4);
                                        }
                                        break;
                                    case HFDTType.RideCodeType.nanjing:
                                        MyApplication.getInstance().setConnectAppId("6");
                                        if (UserInfoMgr.getAlipayUserId().equals("")) {
                                            btn_center.setText("立即开通");
                                            updateVisibleCode(false);
                                        } else {
                                            AuthHander.sendEmptyMessage(4);
                                        }
                                        break;
                                    default:
                                        initView();
                                }
                            }
                        } else {
                            initView();
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 签约结果
     */
    void reqWZSignResult() {
        agreeWzStatus="0";
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("connectAppId", "3");
        map.put("payChannel", "aliPay");

        MyEasyHttp.getInstance().doPostAsync(getActivity(), HttpConstants.ConnectUser_querySignResult, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String responseStr) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(responseStr);
                    int code = json.getInt("code");
                    if (code != 0) {
                        showToast(json.getString("msg"));
                    } else {
                        //true-可以支付   false-不可以支付
                        String canPay = json.getJSONObject("data").getString("CanPay");
                        if (canPay.equals("true")) {
                            agreeWzStatus = "1";
                            if (qrcode != null) qrcode.cancel();
                            getWZCode();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initView();
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Asks for the shhaiditie sign result with connectAppId "2" and payChannel aliPay, and stores
     * agreeStatus on code 0. initView then runs after any response, even a non-zero code or a
     * parse error, so the panel reflects whatever agreeStatus currently holds.
     */
    private void reqSHSignResult() {
        showProgressDialog();
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("connectAppId", "2");
        map.put("payChannel", "aliPay");
        MyEasyHttp.getInstance().doPostAsync(getActivity(), HttpConstants.ConnectUser_querySignResult, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String responseStr) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(responseStr);
                    int code = json.getInt("code");
                    if (code != 0) {
                        showToast(json.getString("msg"));
                    } else {
                        agreeStatus = json.getJSONObject("data").getString("agreeStatus");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initView();
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * screenBrightness takes 0.0 to 1.0, or BRIGHTNESS_OVERRIDE_NONE to follow the system setting,
     * and changes only this Activity's window; activity must be non-null, since getWindow is
     * called on it.
     */
    private void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }
}
