/*
 * Shows the user's profile header and a grid of menu entries, and refreshes the header from the
 * server when the page becomes visible, when it resumes with the selected view set to 4, or when a
 * matching message arrives. onCreateView binds the views, builds the share and call pop-ups, and
 * registers handler5 with the application object so that other code can ask for a refresh.
 * onDestroy removes that registration if it still belongs to this fragment. Most menu entries open
 * another activity, and most of those need a non-empty token, sending the user to login otherwise.
 * getUserInfo posts the token, stores the returned profile in shared preferences, and shows the
 * name and a round avatar.
 */
package com.valrivia.hfmetro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseFragment;
import com.valrivia.hfmetro.base.HFDTType;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.code.RecordActivity;
import com.valrivia.hfmetro.ui.activity.home.FindLostActivity;
import com.valrivia.hfmetro.ui.activity.mine.AboutUs;
import com.valrivia.hfmetro.ui.activity.mine.ApologyLetter;
import com.valrivia.hfmetro.ui.activity.mine.BoundActivity;
import com.valrivia.hfmetro.ui.activity.mine.FeedBack;
import com.valrivia.hfmetro.ui.activity.mine.MineInvoice;
import com.valrivia.hfmetro.ui.activity.mine.MineMessage;
import com.valrivia.hfmetro.ui.activity.mine.MineOrder;
import com.valrivia.hfmetro.ui.activity.mine.RealNameActivity;
import com.valrivia.hfmetro.ui.activity.mine.SetActivity;
import com.valrivia.hfmetro.ui.activity.mine.TravelRemindActivity;
import com.valrivia.hfmetro.ui.activity.mine.UserInforActivity;
import com.valrivia.hfmetro.ui.activity.travel.MyCollectActivity;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.popw.PopwCall;
import com.valrivia.hfmetro.view.popw.PopwShare;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONObject;

public class Page5Fragment extends BaseFragment {
    /**
     * Set from the authStatus value of each successful profile response.
     */
    private Integer authStatus;
    PopwCall popwCall;
    PopwShare popwShare;
    /**
     * All menu entries share this one instance, and every click branch returns early when check()
     * is true, so a flagged click does nothing.
     */
    AntiShake antiShake = new AntiShake();
    /**
     * Registered with the application object in onCreateView. A message whose obj reads "5"
     * refreshes the header: with an empty token it clears the name and shows the default avatar,
     * and otherwise it fetches the profile. Senders must set obj, because its string form is
     * compared, and any other value is ignored.
     */
    Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj.toString().equals("5")) {
                if (UserInfoMgr.getToken().equals("")) {
                    // tvName is null until ButterKnife binds the layout, so the header is reset
                    // only once the views exist.
                    if (tvName != null) {
                        tvName.setText("");
                        Glide.with(getContext()).load(R.mipmap.weidenglu_touxiang).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                    }
                } else {
                    getUserInfo();
                }
            }
        }
    };
    /**
     * These fields are filled by ButterKnife in onCreateView and stay null before that.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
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
    @BindView(R.id.lay6)
    LinearLayout lay6;
    @BindView(R.id.lay7)
    LinearLayout lay7;
    @BindView(R.id.lay8)
    LinearLayout lay8;
    @BindView(R.id.lay9)
    LinearLayout lay9;
    @BindView(R.id.lay10)
    LinearLayout lay10;
    @BindView(R.id.lay_mine)
    LinearLayout layMine;
    @BindView(R.id.lay_renz)
    LinearLayout layRenz;
    @BindView(R.id.lay11)
    LinearLayout lay11;
    @BindView(R.id.lay_order)
    LinearLayout layOrder;
    @BindView(R.id.lay_pay)
    LinearLayout layPay;
    @BindView(R.id.lay_zuji)
    LinearLayout layZuji;


    /**
     * The argument bundle is empty, so the fragment takes no parameters.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        Page5Fragment fragment = new Page5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page5, container, false);
        // Fills the @BindView fields and attaches onViewClicked to the ids listed on it.
        ButterKnife.bind(this, view);
        popwShare = new PopwShare(getActivity());
        // Each of the share pop-up's four choices sends the application handler a message with its
        // own what code: index 1 sends 3, 2 sends 1, 3 sends 4 and 4 sends 2. Any other index
        // sends nothing.
        popwShare.setPopwViewClick(new PopwShare.PopwViewClick() {
            @Override
            public void ViewClick(int index) {
                // A new Message is built for every choice, because a message that has already been
                // sent cannot be sent again.
                Message message = new Message();
                switch (index) {
                    case 1:
                        message.what = 3;
                        MyApplication.getInstance().getHandler().sendMessage(message);
                        break;
                    case 2:
                        message.what = 1;
                        MyApplication.getInstance().getHandler().sendMessage(message);
                        break;
                    case 3:
                        message.what = 4;
                        MyApplication.getInstance().getHandler().sendMessage(message);
                        break;
                    case 4:
                        message.what = 2;
                        MyApplication.getInstance().getHandler().sendMessage(message);
                        break;
                }
            }
        });
        // Replaces any handler registered before, so refresh messages reach the fragment whose
        // view was created last.
        MyApplication.getInstance().setHandler5(handler5);
        popwCall = new PopwCall(getActivity());
        // Choosing the call option in this pop-up starts the permission request that leads to the
        // phone call.
        popwCall.setPopwViewClick(new PopwCall.PopwViewClick() {
            @Override
            public void ViewClick() {
                initPremission();
            }
        });
        return view;
    }

    @OnClick({R.id.lay1, R.id.lay_renz, R.id.lay2, R.id.lay_mine, R.id.lay3, R.id.lay5, R.id.lay4, R.id.lay6, R.id.lay7, R.id.lay8, R.id.lay9, R.id.lay10, R.id.lay11, R.id.lay_order, R.id.lay_pay, R.id.lay_zuji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_mine:
                if (antiShake.check()) {
                    return;
                }
                // An empty token stands for no signed-in user, and the same test guards every
                // account entry below.
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;

                } else {
                    startActivity(new Intent(getContext(), UserInforActivity.class));
                }
                break;
            case R.id.lay_renz:
                if (antiShake.check()) {
                    return;
                }
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;

                } else {
                    startActivity(new Intent(getContext(), RealNameActivity.class));
                }
                break;
            case R.id.lay1:
                if (antiShake.check()) {
                    return;
                }
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                } else {
                    startActivity(new Intent(getContext(), MyCollectActivity.class));
                }

                break;
            case R.id.lay_zuji:
                if (antiShake.check()) {
                    return;
                }
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;

                } else {
                    // RecordActivity is started with the integer extra "type" set to 2.
                    Intent it = new Intent(getContext(), RecordActivity.class);
                    it.putExtra("type", 2);
                    startActivity(it);
                }
                break;
            case R.id.lay2:
                if (antiShake.check()) {
                    return;
                }
                // This entry skips the token check, as do lay8, lay9, lay11 and the two pop-up
                // entries.
                startActivity(new Intent(getContext(), FindLostActivity.class));
                break;
            case R.id.lay3:
                if (antiShake.check()) {
                    return;
                }
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;

                } else {
                    startActivity(new Intent(getContext(), TravelRemindActivity.class));
                }
                break;
            case R.id.lay5:
                if (antiShake.check()) {
                    return;

                }
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;

                } else {
                    startActivity(new Intent(getContext(), MineMessage.class));
                }
                break;
            case R.id.lay4:
                if (antiShake.check()) {
                    return;

                }
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;

                } else {
                    startActivity(new Intent(getContext(), MineInvoice.class));
                }
                break;
            case R.id.lay6:
                if (antiShake.check()) {
                    return;

                }
                // The share pop-up is anchored to the clicked view, and its choices are handled by
                // the listener set in onCreateView.
                popwShare.ShowView(view);

                break;
            case R.id.lay7:
                if (antiShake.check()) {
                    return;

                }
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;

                } else {
                    startActivity(new Intent(getContext(), FeedBack.class));
                }
                break;
            case R.id.lay8:
                if (antiShake.check()) {
                    return;

                }
                startActivity(new Intent(getContext(), ApologyLetter.class));
                break;
            case R.id.lay9:
                if (antiShake.check()) {
                    return;

                }
                startActivity(new Intent(getContext(), SetActivity.class));
                break;
            case R.id.lay10:
                if (antiShake.check()) {
                    return;

                } else {
                    // Opens only the call pop-up. A call is placed later, once the user picks the
                    // option and the permission is granted.
                    popwCall.ShowView(view);
                }
                break;
            case R.id.lay11:
                if (antiShake.check()) {
                    return;

                }
                startActivity(new Intent(getContext(), AboutUs.class));
                break;
            case R.id.lay_order:
                if (antiShake.check()) {
                    return;

                }
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;

                } else {
                    startActivity(new Intent(getContext(), MineOrder.class));
                }

                break;
            case R.id.lay_pay:
                if (antiShake.check()) {
                    return;

                }
                if (UserInfoMgr.getToken().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;

                } else {
                    if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie) {
                        startActivity(new Intent(getContext(), BoundActivity.class));
                        return;
                    } else {
                        startActivity(new Intent(getContext(), BoundActivity.class));
                    }
                }

                break;
        }
    }

    /**
     * Requests CALL_PHONE at runtime through a new RxPermissions tied to this fragment and handles
     * each result it emits. When the permission is granted it dials the fixed number through
     * Tools.callPhone. When it is denied, with or without never-ask-again, the code only logs, so
     * no call is made and the user sees nothing.
     */
    private void initPremission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach("android.permission.CALL_PHONE")
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        XLog.d(permission.name + " is granted.");
                        Tools.callPhone(getActivity(), "000-00000000");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        XLog.d(permission.name + " is denied. More info should be provided.");
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        XLog.d(permission.name + " is denied.");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no token the header shows the default avatar and an empty name. With a token the
        // profile is fetched only when the application's selected view equals 4; if the value is
        // 2, for example, resuming sends no request.
        if (UserInfoMgr.getToken().equals("")) {
            tvName.setText("");
            Glide.with(getContext()).load(R.mipmap.weidenglu_touxiang).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        } else {
            if (MyApplication.getInstance().getSelectView() == 4) {
                getUserInfo();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the registration only if it still points to this fragment's handler, so
        // destroying an older instance leaves a newer instance's handler in place.
        if (MyApplication.getInstance().getHandler5() == handler5) {
            MyApplication.getInstance().setHandler5(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        XLog.d(">>>>>>>>>>>>>>>>" + isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null) {
                if (UserInfoMgr.getToken().equals("")) {
                    tvName.setText("");
                    Glide.with(getContext()).load(R.mipmap.weidenglu_touxiang).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                } else {
                    getUserInfo();
                }
            }
        } else {
            // Becoming hidden only writes a log line.
            if (getActivity() != null) {
                XLog.d(">>>>>>>>>>>>>>>>22222222");
            }
        }
    }

    /**
     * Posts the current token as the only form field. On failure it shows the exception's message
     * as a toast, on error it closes the progress dialog, and on a response it parses JSON with an
     * integer code: a non-zero code shows msg, and zero means data holds the profile.
     */
    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(
                getActivity(),
                "https://api.example/app-interface/user/get",
                map,
                new MyEasyHttpCallBack() {
                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onError(String str) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String result) {
                        dismissProgressDialog();
                        // Any JSON error, such as a missing authStatus, is only printed. Values
                        // saved before the failing line stay stored, and later ones do not, so the
                        // stored profile can be partly updated.
                        try {
                            JSONObject object = new JSONObject(result);
                            // Example: a body with code 3 and some msg text shows that text as a
                            // toast and stores nothing.
                            if (object.getInt("code") != 0) {
                                showToast(object.getString("msg"));
                            } else {
                                JSONObject data = object.getJSONObject("data");
                                authStatus = data.getInt("authStatus");
                                // userName and mobile are both saved from the mobile field, so
                                // after each success they hold the same string.
                                MySharedPreference.save("userName", data.optString("mobile"), getContext());
                                MySharedPreference.save("mobile", data.optString("mobile"), getContext());
                                MySharedPreference.save("photo", data.optString("headPic"), getContext());
                                // NullToString converts the name both here and for the label, so
                                // the shown name matches the saved one.
                                MySharedPreference.save("name", Tools.NullToString(data.optString("name")), getContext());
                                tvName.setText(Tools.NullToString(data.optString("name")));
                                // headPic is loaded with a circle crop, the same transform used
                                // for the default avatar.
                                Glide.with(getContext()).load(data.optString("headPic")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                                // This write to "name" happens after the one above and stores the
                                // same converted value.
                                MySharedPreference.save("name", Tools.NullToString(data.optString("name")), getContext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}
