/*
 * Shows which payment channels the logged-in rider has signed for the selected ride-code type, and
 * lets them start signing, change the default channel or cancel the UnionPay channel. Each
 * onResume loads the user profile, then branches on UserInfoMgr.getSelectRideCode() to a per-type
 * status check: a sign-result query, an open-status query plus the QR SDK, the Alipay inside card
 * SDK, or only the profile fields. These checks normally end by rebuilding beanList and the
 * visibility of layAlipay and layBank through initView, initView2, initView3 or handler. Alipay
 * inside SDK calls run on a thread pool and report to the main thread through AuthHander message
 * codes, which chain authorization, access-token fetch, card query and card receiving. The fields
 * isAuth, code and AutyType are shared between those runnables, the handlers and onResume, and
 * they steer what a refresh or an Alipay click does next.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.HFDTType;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.NewBoundBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.ThreadPoolFactory;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.view.deleterv.DeleteRecyclerView;
import com.valrivia.hfmetro.view.deleterv.DeleteViewHolder;
import com.valrivia.hfmetro.view.deleterv.OnItemDeleteListener;
import com.valrivia.hfmetro.view.dialog.MyDialog;
import com.valrivia.hfmetro.view.dialog.MyDialogOnClick;
import com.nbmetro.qrcodesdk.QRCode;
import com.nbmetro.qrcodesdk.data.AcrossInfo;
import com.nbmetro.qrcodesdk.data.AuthResponse;
import com.nbmetro.qrcodesdk.data.QRCodeContent;
import com.nbmetro.qrcodesdk.data.QRCodeError;
import com.nbmetro.qrcodesdk.data.UserInfo;
import com.nbmetro.qrcodesdk.listener.OnQRCodeListener;
import com.zhouyou.http.exception.ApiException;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑定支付渠道
 */
public class BoundActivity extends BaseActivity {


    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    MyAdapter adapter;
    /**
     * Rows for signed channels, cleared and rebuilt by every initView variant and by handler. The
     * delete and click callbacks index it by adapter position, so it must hold exactly the rows
     * last passed to adapter.setDatas.
     */
    List<NewBoundBean> beanList = new ArrayList<>();
    @BindView(R.id.lay_alipay)
    LinearLayout layAlipay;
    @BindView(R.id.lay_weixin)
    LinearLayout layWeixin;

    @BindView(R.id.deleteRv)
    DeleteRecyclerView deleteRv;
    /**
     * Alipay-side QR id from the profile. In initView and initView3, a non-empty value marks
     * Alipay as signed, together with an accepted payAgency or a UnionPay id.
     */
    String userqid;
    String payAgency;
    /**
     * Stays null until getUserInfo succeeds. Both bind entries pass it to HFDTType.isAuth before
     * any binding starts.
     */
    private Integer authStatus;
    /**
     * Created in getNbCode and cancelled in onDestroy so the SDK stops calling back after the
     * screen is gone.
     */
    QRCode Nbqrcode;
    /**
     * Becomes "1" only when the sign-result query reports CanPay "true". It is reset to "" on a
     * failed or non-zero response.
     */
    String agreeWzStatus = "";
    /**
     * pkg1 and pkg2 form the explicit component that checkAppInstalled resolves before any Alipay
     * flow starts.
     */
    String pkg1 = "com.eg.android.AlipayGphone";
    String pkg2 = "com.eg.android.AlipayGphone.AlipayLogin";
    @BindView(R.id.lay_bank)
    LinearLayout layBank;
    /**
     * A non-empty value makes initView3 show the UnionPay row. It is cleared after a successful
     * unbind.
     */
    String unionpayUserQrId;
    /**
     * Server value: 1 ticks the Alipay row and 2 ticks the UnionPay row in initView3. onItemClick
     * also compares taps against it.
     */
    int defaultPayChannel;//默认支付渠道
    /**
     * Channel picked in onItemClick. It is kept in a field so the dialog's callback can pass it to
     * modifyPayChannel.
     */
    int defaultPayChannel1 = 0;

    /**
     * Sign state from reqSHSignResult, tested with HFDTType.isSign in initView.
     */
    private String agreeStatus;
    /**
     * Profile "id". It is passed to BoundBank and also used as the user for the QR SDK in
     * getNbCode.
     */
    String WZguidUser = "";
    /**
     * Channel read by reqOpenStatus, needed by getNbCode and passed on to BoundBank.
     */
    String Nbchannel = "";

    /**
     * Built by getAuthBizData and read by AuthHZ on a worker thread. Message 0 is sent only after
     * the biz data has been set on it.
     */
    BusAuthModel model;//授权
    /**
     * getCard sets it to 1, and AuthHander messages -1 and -2 reset it to 0. While it is 1, an
     * Alipay click sends message 2 directly instead of authorizing again.
     */
    int AutyType = 0;//0授权，1读卡

    /**
     * check() returning true drops the click, so quick repeat taps do not open two dialogs or
     * screens.
     */
    AntiShake antiShake = new AntiShake();


    /**
     * Binds views and sets up the swipe list and its callbacks. Data is loaded in onResume, so the
     * list stays empty until the profile request returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound);
        ButterKnife.bind(this);
        tvTittleHeader.setText("支付渠道");
        ivBackHeader.setVisibility(View.VISIBLE);
        deleteRv.setLayoutManager(new LinearLayoutManager(activity));


        adapter = new MyAdapter(activity);
        deleteRv.setAdapter(adapter);


        // Every row's swipe action is labelled as cancelling the channel. setOpen(true) is applied
        // only for hefeiditie, the only ride code whose onDeleteClick acts.
        deleteRv.setDelStr("解约");
        deleteRv.setHeight(Tools.dp2px(getApplicationContext(), 95.0f));
        deleteRv.setOpen(false);
        if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie) {
            deleteRv.setOpen(true);
            deleteRv.setHeight(Tools.dp2px(getApplicationContext(), 95.0f));
        }


        deleteRv.setOnItemClickListener(new OnItemDeleteListener() {
            @Override
            public void onSignClick(int position) {

            }

            @Override
            public void onDeleteClick(int position) {
                // Only a hefeiditie row of type 1 can be cancelled; in initView3 that is the
                // UnionPay row. Cancelling goes through a confirmation dialog before delateBank
                // runs.
                if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie) {
                    if (beanList.get(position).getType() == 1) {

                        new MyDialog(activity, -1, "温馨提示", "乘车途中解约可能会影响正常出站，确定解约吗？", new MyDialogOnClick() {
                            @Override
                            public void sureOnClick(View v) {
                                delateBank();
                            }

                            @Override
                            public void cancleOnClick(View v) {

                            }
                        }).show();
                    }
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                if (antiShake.check()) {
                    return;
                }
                // Maps the tapped row to a channel code: type 0 (the Alipay row in initView3)
                // gives 1, and any other type gives 2. For example, tapping the UnionPay row while
                // defaultPayChannel is 1 gives 2, so the confirm dialog opens. Tapping the row
                // that is already the default returns without a request.
                if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie) {
                    defaultPayChannel1 = 0;
                    if (beanList.get(position).getType() == 0) {
                        defaultPayChannel1 = 1;
                    } else {
                        defaultPayChannel1 = 2;

                    }
                    if (defaultPayChannel == defaultPayChannel1) {
                        return;
                    }
                    new MyDialog(activity, -1, "温馨提示", "确认修改支付渠道吗？", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            modifyPayChannel(defaultPayChannel1);
                        }

                        @Override
                        public void cancleOnClick(View v) {

                        }
                    }).show();
                }
            }
        });


    }


    /**
     * Both bind entries are throttled by antiShake and gated on real-name status. The ride code
     * then decides which screen or sign flow starts.
     */
    @OnClick({R.id.iv_back_header, R.id.lay_alipay,R.id.lay_bank, R.id.lay_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;

            case R.id.lay_bank:
                if (antiShake.check()) {
                    return;
                }

                // Until HFDTType.isAuth accepts authStatus, the bank entry opens RealNameActivity
                // instead of a binding screen.
                if (!HFDTType.isAuth(authStatus)) {
                    Intent intent = new Intent(activity, RealNameActivity.class);
                    startActivityForResult(intent, 1);
                } else {

                    // hefeiditie opens BoundBankTwo with an empty bundle. Every other ride code
                    // opens BoundBank with the profile id and Nbchannel.
                    if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie) {
                        Intent intent = new Intent(activity, BoundBankTwo.class);
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(activity, BoundBank.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("WZguidUser", WZguidUser);
                        bundle.putString("Nbchannel", Nbchannel);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);

                    }

                }
                break;
            case R.id.lay_alipay:
                if (antiShake.check()) {
                    return;
                }

                // The same real-name gate applies to Alipay, and then checkAppInstalled decides
                // whether any Alipay flow can start.
                if (!HFDTType.isAuth(authStatus)) {
                    Intent intent = new Intent(activity, RealNameActivity.class);
                    startActivityForResult(intent, 1);
                } else {

                    if (checkAppInstalled(this, pkg1, pkg2)) {
                        // shhaiditie and wenzhou open server-issued sign links, hefeiditie goes
                        // through bindAliPay, and hangzhou and nanjing use the inside SDK. Any
                        // other ride code does nothing here.
                        if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.shhaiditie) {
                            shzhifubaoSign();
                        } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.wenzhou) {
                            shzhifubaoSign3();
                        } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie) {
                            zhifubao();
                        } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hangzhou || UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.nanjing) {
                            // After getCard has run, AutyType is 1 and message 2 shows the signed
                            // row straight away. Otherwise authorization starts by fetching the
                            // auth biz data, which later posts message 0.
                            if (AutyType == 1) {
                                AuthHander.sendEmptyMessage(2);
                            } else {
                                getAuthBizData();
                            }
                        }
                    } else {
                        showToast("您还未安装支付宝，请先安装支付宝");
                    }

                }

                break;

        }
    }


    /**
     * Used for hefeiditie, where Alipay and UnionPay can both be signed. flag is true if
     * unionpayUserQrId is set, or if userqid is set and payAgency is "0000" or "0101". Each row
     * also needs its own id. Example: unionpayUserQrId "u", userqid "q", payAgency "9" gives flag
     * true, so both rows are added and both add entries are hidden. With unionpayUserQrId empty
     * and payAgency "9", neither row is added.
     */
    void initView3() {
        beanList.clear();
        boolean flag = false;
        if (!TextUtils.isEmpty(unionpayUserQrId) || (!TextUtils.isEmpty(userqid) && ("0000".equals(payAgency) || "0101".equals(payAgency)))) {
            //是否绑定成功
            flag = true;
        }
        layAlipay.setVisibility(View.VISIBLE);
        layBank.setVisibility(View.VISIBLE);
        NewBoundBean bean = new NewBoundBean();
        if (!TextUtils.isEmpty(userqid) && flag) {
            layAlipay.setVisibility(View.GONE);
            // The row for the current default channel gets payType 1, which the adapter shows as
            // the visible iv1 tick.
            if (defaultPayChannel == 1) {
                bean.setPayType(1);
            }
            bean.setName("支付宝支付");
            bean.setType(0);
            beanList.add(bean);

        }
        if (!TextUtils.isEmpty(unionpayUserQrId) && flag) {
            layBank.setVisibility(View.GONE);
            NewBoundBean bean1 = new NewBoundBean();
            bean1.setName("银联支付");
            if (defaultPayChannel == 2) {
                bean1.setPayType(1);
            }
            bean1.setType(1);
            beanList.add(bean1);

        }
        adapter.setDatas(beanList);
    }


    /**
     * Single-row view for ride codes that only offer Alipay. The signed test depends on the ride
     * code: the isSign state for shhaiditie, agreeWzStatus "1" for wenzhou, and otherwise userqid
     * plus an accepted payAgency. The UnionPay entry is always hidden here, and a signed row is
     * always ticked.
     */
    private void initView() {
        beanList.clear();
        boolean flag = false;
        if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.shhaiditie) {
            if (HFDTType.isSign(agreeStatus)) {
                flag = true;
            }
        } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.wenzhou) {
            if (agreeWzStatus.equals("1")) {
                flag = true;
            }
        } else {
            if (!TextUtils.isEmpty(userqid) && ("0000".equals(payAgency) || "0101".equals(payAgency))) {
                //是否绑定成功
                flag = true;
            }
        }
        layAlipay.setVisibility(View.VISIBLE);
        layBank.setVisibility(View.GONE);
        NewBoundBean bean = new NewBoundBean();
        if (flag) {
            layAlipay.setVisibility(View.GONE);
            bean.setPayType(1);
            bean.setName("支付宝支付");
            bean.setType(1);
            beanList.add(bean);

        }
        adapter.setDatas(beanList);
    }

    /**
     * View for the inside-SDK flows, driven by AuthHander results rather than profile fields. The
     * UnionPay entry is always hidden, and the Alipay entry appears only when isSign is false.
     */
    void initView2(boolean isSign) {
        beanList.clear();

        layAlipay.setVisibility(View.GONE);
        layBank.setVisibility(View.GONE);

        NewBoundBean bean = new NewBoundBean();
        if (isSign) {
            layAlipay.setVisibility(View.GONE);
            bean.setPayType(1);
            bean.setName("支付宝支付");
            bean.setType(1);
            beanList.add(bean);

        } else {
            layAlipay.setVisibility(View.VISIBLE);
        }

        adapter.setDatas(beanList);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a screen that was closed before reqOpenStatus ever created the SDK
        // client.
        if (Nbqrcode != null) {
            Nbqrcode.cancel();
        }
    }

    /**
     * Runs on every return to the screen, including after the real-name, bank and external Alipay
     * pages, so signing results show up here. An empty token closes the screen instead of loading.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserInfoMgr.getToken().equals("")) {
            finish();
        } else {
            Log.d(">>>>>>>>>>>>>", isAuth + "onResume");

            // While isAuth is true an SDK flow is running, or getAccessToken has succeeded, so the
            // refresh is skipped to keep its result on screen.
            if (!isAuth) {
                if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hangzhou || UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.nanjing) {
                    // getCode stores 800 when the card query returns FAILED. It is consumed once
                    // here: the unsigned view is shown without reloading the profile, and the next
                    // resume reloads normally.
                    if (code == 800) {
                        code = 0;
                        initView2(false);
                    } else {
                        Log.d(">>>>>>>>>>>>>", code + "onResume");
                        getUserInfo();
                    }
                } else {
                    getUserInfo();
                }
            }


        }

    }

    /**
     * Creates the QR SDK client for this user and channel and asks for a code. The code content is
     * only logged. A refresh posts handler message 0, which shows a ticked UnionPay row, and an
     * error posts -1, which shows the UnionPay entry. Posting through a pool thread to handler
     * puts the view work on the main thread whatever thread the SDK calls back on.
     */
    void getNbCode() {
        Nbqrcode = QRCode.getQRCode(new UserInfo(WZguidUser, Nbchannel), getApplicationContext());
        Nbqrcode.setOnQRCodeListener(new OnQRCodeListener() {
            @Override
            public void onQRCodeRefresh(QRCodeContent qrCodeContent) {
                Log.d(">>>>>>>>>>NB", qrCodeContent.getContent());
                ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                });
            }


            @Override
            public void onError(QRCodeError qrCodeError) {
                Log.d(">>>>>>>>>>NB", qrCodeError.getCode() + "");
                ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(-1);
                    }
                });

                //8418 8401  4206
                if (qrCodeError.getCode() == 8418) {
                    ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AuthResponse authResponse = Nbqrcode.onAuth();
                                Log.d(">>>>>>>>>>NB", authResponse.getCode() + "");
                                if (authResponse.getCode() == 200) {
                                    Nbqrcode.refreshQRCode();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                if (qrCodeError.getCode() == 4206) {
                    ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AuthResponse authResponse = Nbqrcode.reAuth();
                                Log.d(">>>>>>>>>>NB", authResponse.getCode() + "");
                                if (authResponse.getCode() == 200) {
                                    Nbqrcode.refreshQRCode();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }

            @Override
            public void onAcrossStation(AcrossInfo acrossInfo) {

            }
        });
        Nbqrcode.refreshQRCode();

    }

    /**
     * Created as a field while the activity is constructed on the main thread, so the no-argument
     * constructor binds it to the main looper and it may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Success of the QR SDK is shown as one ticked UnionPay row, and both add
                    // entries are hidden.
                    beanList.clear();
                    layAlipay.setVisibility(View.GONE);
                    layBank.setVisibility(View.GONE);

                    NewBoundBean bean = new NewBoundBean();
                    bean.setPayType(1);
                    bean.setName("银联支付");
                    bean.setType(1);
                    beanList.add(bean);
                    adapter.setDatas(beanList);
                    break;
                case -1:
                    // On any QR SDK error the list is emptied and only the UnionPay entry is
                    // offered.
                    beanList.clear();
                    layAlipay.setVisibility(View.GONE);
                    layBank.setVisibility(View.VISIBLE);

                    adapter.setDatas(beanList);
                    break;
            }
        }
    };

    /**
     * Asks the sign-result endpoint about Alipay for connectAppId "3" and redraws through
     * initView. onFailure also resets the status and redraws, while onError only closes the
     * progress dialog. With code 0 and CanPay other than "true", agreeWzStatus keeps its previous
     * value.
     */
    private void reqWZSignResult() {
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());
        params.put("connectAppId", "3");
        params.put("payChannel", "aliPay");
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.querySignResult, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
                agreeWzStatus = "";
                initView();
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {


                    JSONObject jobj = new JSONObject(inData);
                    if (jobj.getInt("code") != 0) {
                        agreeWzStatus = "";
                        initView();

                        showToast(jobj.getString("msg"));
                    } else {
                        JSONObject jdata = jobj.getJSONObject("data");
                        String CanPay = jdata.getString("CanPay");
                        if (CanPay.equals("true")) {
                            agreeWzStatus = "1";
                        }


                        initView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same query for connectAppId "2". agreeStatus takes the server value as is, and initView
     * interprets it through HFDTType.isSign.
     */
    private void reqSHSignResult() {
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());
        params.put("connectAppId", "2");
        params.put("payChannel", "aliPay");
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.querySignResult, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
                agreeStatus = "";
                initView();
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {


                    JSONObject jobj = new JSONObject(inData);
                    if (jobj.getInt("code") != 0) {


                        showToast(jobj.getString("msg"));

                        agreeStatus = "";
                        initView();
                    } else {
                        JSONObject jdata = jobj.getJSONObject("data");
                        agreeStatus = jdata.getString("agreeStatus");

                        initView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the profile that every status check starts from, and then calls the check for the
     * selected ride code. It is also called after unbinding or changing the channel so the list
     * matches the server.
     */
    private void getUserInfo() {
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());

        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro.example/app-interface/user/get", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {

                    JSONObject jobj = new JSONObject(inData);
                    if (jobj.getInt("code") != 0) {
                        showToast(jobj.getString("msg"));
                    } else {
                        JSONObject jdata = jobj.getJSONObject("data");
                        userqid = jdata.getString("userQrId");
                        payAgency = jdata.getString("payAgency");
                        authStatus = jdata.getInt("authStatus");


                        // The ids are read again through Tools.NullToString, and the earlier plain
                        // reads at 611 and 612 are overwritten. A missing key makes getString or
                        // getInt throw, and the catch then leaves the list untouched.
                        userqid = Tools.NullToString(jdata.getString("userQrId"));
                        payAgency = Tools.NullToString(jdata.getString("payAgency"));

                        unionpayUserQrId = Tools.NullToString(jdata.getString("unionpayUserQrId"));
                        defaultPayChannel = jdata.getInt("defaultPayChannel");

                        authStatus = jdata.getInt("authStatus");

                        WZguidUser = jdata.getString("id");
                        // Each branch ends in a redraw, either directly or after a further
                        // request. Any ride code not listed falls back to initView with the
                        // profile fields.
                        if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.shhaiditie) {
                            reqSHSignResult();
                        } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.wenzhou) {
                            reqWZSignResult();
                        } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.ningbo) {
                            reqOpenStatus();
                        } else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie) {
                            initView3();
                        }else if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hangzhou || UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.nanjing) {


                            // An empty stored Alipay user id means the inside SDK was never
                            // authorized, so the unsigned view is shown. Otherwise message 4 runs
                            // getCode to query the card.
                            if (UserInfoMgr.getAlipayUserId().equals("")) {
                                initView2(false);
                            } else {
                                Log.d(">>>>>>>>>>>>>", isAuth+"");
                             AuthHander.sendEmptyMessage(4);
                            }

                        } else {
                            initView();
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queries open status for connectAppId "1" and takes the channel from data.ningBo. It only
     * starts the QR SDK on success, and the SDK callbacks then draw the list.
     */
    private void reqOpenStatus() {

        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());
        params.put("connectAppId", "1");
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.ConnectUser_Status, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {


                    JSONObject jobj = new JSONObject(inData);
                    if (jobj.getInt("code") != 0) {


                        showToast(jobj.getString("msg"));


                    } else {


                        JSONObject jdata = jobj.getJSONObject("data").getJSONObject("ningBo");


                        Nbchannel = jdata.getString("channel");
                        getNbCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Gets a sign URL for connectAppId "2" and opens it with ACTION_VIEW. The outcome is read on
     * the next onResume through reqSHSignResult.
     */
    void shzhifubaoSign() {
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());
        params.put("connectAppId", "2");
        params.put("payChannel", "aliPay");
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getAgreementSignUrl, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {
                    JSONObject jobj = new JSONObject(inData);
                    if (jobj.getInt("code") != 0) {
                        showToast(jobj.getString("msg"));
                    } else {
                        String shSignQrId = jobj.getJSONObject("data").getString("signUrl");
                        System.out.println("参数是" + shSignQrId);
                        Uri uri = Uri.parse(shSignQrId);
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(viewIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For connectAppId "3", "data" is a plain string. It is URL-encoded into the sign_params of an
     * alipays scheme link and opened through startAlipayActivity. Encoding failures are caught
     * with the rest of the parsing.
     */
    void shzhifubaoSign3() {
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());
        params.put("connectAppId", "3");
        params.put("payChannel", "aliPay");
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getAgreementSignUrl, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {
                    JSONObject jobj = new JSONObject(inData);
                    if (jobj.getInt("code") != 0) {
                        showToast(jobj.getString("msg"));
                    } else {


                        String shSignQrId = jobj.getString("data");
                        String url = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + URLEncoder.encode(shSignQrId, "UTF-8");

                        startAlipayActivity(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds 800 only after a FAILED card query, and onResume resets it to 0.
     */
    int code = 0;
    /**
     * True while an inside-SDK flow is in progress or after a successful access-token fetch.
     * onResume reads it to skip reloading.
     */
    boolean isAuth = false;
    /**
     * 获取状态
     */
    void getCode() {
        // Queries the card code on a worker thread with the stored Alipay user id and auth token.
        // The ResultCode is mapped to AuthHander messages: SUCCESS gives 3 and NOCARD gives 2,
        // both showing the signed row. FAILED gives -2 and sets code to 800. PARAMS_ILLEGAL,
        // UNAUTH and VERIFY_TIMOUT give -1, and anything else gives -8; all of these show the
        // unsigned view. A null result also gives -1.
        code = 0;
        isAuth = true;
        BusGenModel model = new BusGenModel();
        UserInfoMgr.setBaseModel(model, UserInfoMgr.getAlipayUserId(), UserInfoMgr.getAuthToken());

        model.setCardType(UserInfoMgr.getCardType());
        ThreadPoolFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OperationResult result = InsideOperationService.getInstance().startAction(getApplicationContext(), model);
                    if (result == null) {
                        Log.e(">>>>>>>>>>>>>>>", "receiveCard: result null");
                        isAuth = false;
                        isgetAccessToken = false;
                        AuthHander.sendEmptyMessage(-1);
                    } else {
                        Log.i(">>>>>>>>>>>>>>>", "receiveCard: result=" + result.toJsonString());
                        isAuth = false;
                        // The local variable code hides the int field, so the FAILED branch writes
                        // the field through BoundActivity.this.
                        ResultCode code = result.getCode();

                        if (code == BusGenCode.SUCCESS) {
                            isgetAccessToken = false;

                            Message message = new Message();
                            message.what = 3;
                            message.obj = result.getResult().toString();
                            AuthHander.sendMessage(message);

                        } else if (code == BusGenCode.FAILED) {
                            BoundActivity.this.code = 800;
                            isgetAccessToken = false;
                            AuthHander.sendEmptyMessage(-2);
                        } else if (code == BusGenCode.PARAMS_ILLEGAL) {
                            isgetAccessToken = false;
                            AuthHander.sendEmptyMessage(-1);
                        } else if (code == BusGenCode.UNAUTH) {
                            isgetAccessToken = false;
                            AuthHander.sendEmptyMessage(-1);

                        } else if (code == BusGenCode.NOCARD) {

                            AuthHander.sendEmptyMessage(2);


                        } else if (code == BusGenCode.VERIFY_TIMOUT) {
                            isgetAccessToken = false;
                            AuthHander.sendEmptyMessage(-1);

                        } else {
                            AuthHander.sendEmptyMessage(-8);
                        }

                    }
                } catch (InsideOperationService.RunInMainThreadException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 领卡
     */
    void getCard() {
        // Receives the card on a worker thread and sets AutyType to 1 so later Alipay clicks skip
        // authorization. SUCCESS posts 4, which runs getCode again to confirm. TIMEOUT posts 2,
        // and ALIPAY_UNMATCH, FAILED and any other code post -10. A null result posts nothing, so
        // the list stays as it was.
        isgetAccessToken = false;
        AutyType = 1;
        BusReceiveCardModel model = new BusReceiveCardModel();
        UserInfoMgr.setBaseModel(model, UserInfoMgr.getAlipayUserId(), UserInfoMgr.getAuthToken());

        model.setCardType(UserInfoMgr.getCardType());
        ThreadPoolFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OperationResult result = InsideOperationService.getInstance().startAction(getApplicationContext(), model);
                    if (result == null) {
                        Log.e(">>>>>>>>>>>>>>>", "receiveCard: result null");
                    } else {
                        Log.i(">>>>>>>>>>>>>>>", "receiveCard: result=" + result.toJsonString());
                        ResultCode code = result.getCode();
                        //支付宝账号不匹配
                        if (code == BusReceiveCardCode.ALIPAY_UNMATCH) {
                            AuthHander.sendEmptyMessage(-10);

                        }//成功
                        else if (code == BusReceiveCardCode.SUCCESS) {
                            AuthHander.sendEmptyMessage(4);
                        }//支付宝错误
                        else if (code == BusReceiveCardCode.FAILED) {
                            AuthHander.sendEmptyMessage(-10);
                        }//开卡超时
                        else if (code == BusReceiveCardCode.TIMEOUT) {
                            AuthHander.sendEmptyMessage(2);
                        } else {

                            AuthHander.sendEmptyMessage(-10);
                        }

                    }
                } catch (InsideOperationService.RunInMainThreadException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Main-thread dispatcher for the inside-SDK chain. Message 0 authorizes, 1 fetches the access
     * token, 4 queries the card and 5 receives it; 2 and 3 show the signed row. -1 and -2 show the
     * unsigned view and reset AutyType, while -10 and any other code show the unsigned view and
     * leave AutyType as is.
     */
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

                    initView2(true);
                    break;
                case 3:
                    initView2(true);
                    break;
                case 4:
                    getCode();
                    break;
                case 5:
                    getCard();
                    break;
                case -1:
                    AutyType = 0;
                    initView2(false);
                    break;
                case -2:

                    AutyType = 0;
                    initView2(false);
                    break;
                case -10:

                    initView2(false);
                    break;
                default:
                    initView2(false);
                    break;
            }

        }
    };

    /**
     * 需要得到的是AuthorizationCode
     */
    String authCode = "";
    /**
     * Raw query-style result from authorization. getAccessToken appends it after "?" to the token
     * URL.
     */
    String AuthStr = "";
    boolean isgetAccessToken = false;

    /**
     * Runs the BusAuthModel from getAuthBizData on a worker thread. On SUCCESS the "result" field
     * is split on "&" and then on "=". For example, "x=1&auth_code=A&user_id=7" gives authCode "A"
     * and saves "7" as alipayUserId. Then message 1 is sent once after the loop. A pair containing
     * a key but no "=" throws at ss[1]; the catch clears isAuth and nothing else is posted. A
     * non-success code posts -1.
     */
    void AuthHZ() {


                isAuth = true;


        ThreadPoolFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OperationResult result = InsideOperationService.getInstance().startAction(getApplicationContext(), model);
                    if (result == null) {
                        Log.e(">>>>>>>>>>>", "auth: result null");
                        isAuth = false;
                    } else {
                        Log.i(">>>>>>>>>>>", "auth: result=" + result.toJsonString());

                        ResultCode code = result.getCode();
                        if (code == BusAuthCode.SUCCESS) {
                            JSONObject jobj = new JSONObject(result.getResult().toString());
                            String resulta = jobj.getString("result");
                            String[] pairs = resulta.split("\\&");
                            AuthStr = resulta;
                            if (pairs != null && pairs.length > 0) {
                                for (int i = 0; i < pairs.length; i++) {
                                    if (pairs[i].contains("auth_code")) {
                                        String[] ss = pairs[i].split("\\=");
                                        //ss[1]是查询到的authCode
                                        authCode = ss[1];
                                    }
                                    if (pairs[i].contains("user_id")) {
                                        String[] ss2 = pairs[i].split("\\=");
                                        String alipayUserId = ss2[1];
                                        MySharedPreference.save("alipayUserId", alipayUserId, MyApplication.getInstance());

                                    }

                                }
                                AuthHander.sendEmptyMessage(1);
                            }
                        } else {

                            isAuth = false;
                            AuthHander.sendEmptyMessage(-1);

                        }
                    }
                } catch (Exception e) {
                    isAuth = false;
                    e.printStackTrace();
                }
            }
        });
    }

    void getAccessToken() {

        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());
        params.put("connectAppId", MyApplication.getInstance().getConnectAppId());

        // The auth result is sent as the query string while the token and app id go in the body.
        // On code 0 the token and user id are saved, replacing the id from AuthHZ, and message 2
        // shows the signed row. isAuth stays true after success, so later onResume calls skip
        // getUserInfo.
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.aliPayInside_getAccessToken + "?" + AuthStr, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {
                    JSONObject jobj = new JSONObject(inData);
                    if (jobj.getInt("code") != 0) {
                        isAuth = false;
                        AuthHander.sendEmptyMessage(-1);
                    } else {
                        isAuth = true;
                        String accessToken = jobj.getJSONObject("data").getString("accessToken");
                        String aliPayUserId = jobj.getJSONObject("data").getString("aliPayUserId");

                        Log.d(">>>>>>>>>>>", "getAccessToken>>success");
                        MySharedPreference.save("authToken", accessToken, MyApplication.getInstance());
                        MySharedPreference.save("alipayUserId", aliPayUserId, MyApplication.getInstance());
                        AuthHander.sendEmptyMessage(2);


                    }
                } catch (Exception e) {
                    Log.d(">>>>>>>>>>>", "getAccessToken>>" + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 授权
     */
    void getAuthBizData() {
        // Creates a fresh auth model with empty user id and token, fills it with the server's biz
        // data and the push device id, and posts message 0 to start AuthHZ. "code" is not checked;
        // if "data" is missing, a JSONException is caught and no authorization starts.
        model = new BusAuthModel();
        UserInfoMgr.setBaseModel(model, "", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());
        params.put("connectAppId", MyApplication.getInstance().getConnectAppId());

        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.aliPayInside_getAuthBizData, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {

                    JSONObject jobj = new JSONObject(inData);
                    String authBizData = jobj.getString("data");
                    model.setAuthBizData(authBizData);
                    model.setPushDeviceId(MyApplication.getInstance().getGuidUser());

                    AuthHander.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 解约银联
     */
    public void delateBank() {
        // After a successful unbind the UnionPay id is cleared and the profile is reloaded, so
        // initView3 drops the row and shows the bank entry again.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());

        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.unbindUnionPay, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {
                    JSONObject jobj = new JSONObject(inData);
                    if (jobj.getInt("code") != 0) {
                        showToast(jobj.getString("msg"));
                    } else {
                        showToast("银联解绑成功");


                        unionpayUserQrId = "";


                        getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 绑定支付宝
     */
    public void zhifubao() {
        // Asks the server for the Alipay bind link and opens it with ACTION_VIEW. userqid is set
        // to a fixed non-empty value first, and the next onResume overwrites it from the profile.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());

        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.bindAliPay, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {
                    JSONObject jobj = new JSONObject(inData);
                    if (jobj.getInt("code") != 0) {
                        showToast(jobj.getString("msg"));
                    } else {

                        userqid = "1111";

                        String shSignQrId = jobj.getString("data");
                        System.out.println("参数是" + shSignQrId);
                        Uri uri = Uri.parse(shSignQrId);
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(viewIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 修改默认支付渠道
     */
    private void modifyPayChannel(int defaultPayChannel1) {
        // Sends the chosen channel code as a string, for example "2". On success the profile is
        // reloaded so defaultPayChannel and the tick marks follow the server.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());
        params.put("defaultPayChannel", defaultPayChannel1 + "");

        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.ModifyPayChannel, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String inError) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String inData) {
                dismissProgressDialog();
                try {
                    JSONObject jobj = new JSONObject(inData);
                    if (jobj.getInt("code") != 0) {
                        showToast(jobj.getString("msg"));
                    } else {

                        showToast("操作成功");

                        getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renders NewBoundBean rows. The icon is chosen from the name text built in the initView
     * methods, and the tick from payType.
     */
    class MyAdapter extends BaseRecyclerAdapter<NewBoundBean, MyAdapter.HoldView> {
        Context context;
        LayoutInflater inflater;

        public MyAdapter(Context context) {
            super(context);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public HoldView onCreateHolder(ViewGroup parent, int i) {
            return new HoldView(inflater.inflate(R.layout.item_one, parent, false));
        }

        @Override
        public void onBind(HoldView holder, int position, NewBoundBean data) {

            holder.tv1.setText(data.getName());


            // Subtitle is the channel name followed by a fixed "signed" suffix.
            holder.tv2.setText(data.getName() + "支付渠道已签约");
            // A name matching neither channel leaves whatever icon the recycled holder last
            // showed.
            if (data.getName().contains("支付宝")) {
                holder.iv.setImageResource(R.mipmap.icon_zhifubao3x);
            } else if (data.getName().contains("银联")) {
                holder.iv.setImageResource(R.mipmap.icon_ylzf3x);
            }

            // Reset before the check because holders are reused, so a row that lost its default
            // status does not keep an old tick.
            holder.iv1.setVisibility(View.INVISIBLE);
            if (data.getPayType() == 1) {
                holder.iv1.setVisibility(View.VISIBLE);
            }


            holder.itemLayout.setTag(data.getName());


        }

        /**
         * Extends DeleteViewHolder so DeleteRecyclerView can swipe it; ButterKnife binds the
         * fields only after the super constructor has run.
         */
        class HoldView extends DeleteViewHolder {
            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.tv1)
            TextView tv1;
            @BindView(R.id.tv2)
            TextView tv2;
            @BindView(R.id.iv1)
            ImageView iv1;
            @BindView(R.id.tv_status)
            TextView tvStatus;
            @BindView(R.id.tv_delete)
            TextView tvDelete;
            @BindView(R.id.item_layout)
            LinearLayout itemLayout;

            public HoldView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * 打开支付宝页面
     */
    private void startAlipayActivity(String url) {
        try {
            // The link is parsed as an intent URI. BROWSABLE is added and the component cleared so
            // resolution goes by the URI and category only. If nothing handles it, the exception
            // is caught and nothing opens.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the explicit package and class resolve to at least one activity under
     * MATCH_ALL, and false when the list is empty.
     */
    public static boolean checkAppInstalled(Context context, String pkgName, String className) {
        final PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkgName, className));

        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (resolveInfo.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


}
