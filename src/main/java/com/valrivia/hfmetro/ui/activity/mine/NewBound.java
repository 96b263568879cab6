/*
 * Shows which payment channels the logged-in user has signed, and lets them sign a channel, cancel
 * one or pick the default. Each onResume checks the token and calls getUserInfo. Its response
 * fills userqid, payAgency, unionpayUserQrId, defaultPayChannel and authStatus, then initView
 * rebuilds beanList and hides the entry row of each signed channel. Tapping a listed channel asks
 * for confirmation and sends the new default through modifyPayChannel, while the swipe action on
 * the bank row calls delateBank. The entry rows first require real-name authorization, then start
 * signing through zhifubao or the BoundBankTwo screen.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.HFDTType;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.NewBoundBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.view.deleterv.DeleteRecyclerView;
import com.valrivia.hfmetro.view.deleterv.DeleteViewHolder;
import com.valrivia.hfmetro.view.deleterv.OnItemDeleteListener;
import com.valrivia.hfmetro.view.dialog.MyDialog;
import com.valrivia.hfmetro.view.dialog.MyDialogOnClick;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NewBound extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.deleteRv)
    DeleteRecyclerView deleteRv;
    /**
     * Row adapter whose data initView replaces as a whole through setDatas.
     */
    MyAdapter adapter;
    @BindView(R.id.lay_alipay)
    LinearLayout layAlipay;
    @BindView(R.id.lay_bank)
    LinearLayout layBank;
    @BindView(R.id.lay_weixin)
    LinearLayout layWeixin;

    /**
     * Filled by getUserInfo. initView treats an empty userqid or unionpayUserQrId as that channel
     * not being signed.
     */
    String userqid, unionpayUserQrId, payAgency;
    /**
     * Stays null until the first successful user-info response.
     */
    private Integer authStatus;
    /**
     * Default channel from the server: 1 marks the type 0 row and 2 marks the type 1 row, the same
     * numbers onItemClick sends.
     */
    int defaultPayChannel;

    /**
     * Rows in display order; the click and delete callbacks index into this list by position.
     */
    List<NewBoundBean> beanList = new ArrayList<>();

    /**
     * Package and activity class that checkAppInstalled must resolve before zhifubao is called.
     */
    String pkg1 = "com.eg.android.AlipayGphone";
    String pkg2 = "com.eg.android.AlipayGphone.AlipayLogin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bound);
        ButterKnife.bind(this);
        tvTittleHeader.setText("支付渠道");
        ivBackHeader.setVisibility(View.VISIBLE);

        deleteRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyAdapter(activity);
        deleteRv.setAdapter(adapter);
        // Label of the swipe action; tapping it reaches onDeleteClick below.
        deleteRv.setDelStr("解约");
        // Row height of 95dp, passed to the list after conversion by Tools.dp2px.
        deleteRv.setHeight(Tools.dp2px(this.getApplicationContext(), 95.0F));
        deleteRv.setOpen(true);

        deleteRv.setOnItemClickListener(new OnItemDeleteListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Maps the tapped row's type to a channel number: type 0 gives 1 and any other
                // type gives 2. For example, tapping the type 1 row while defaultPayChannel is 2
                // returns at once, with no dialog and no request.
                defaultPayChannel1 = 0;
                if (beanList.get(position).getType() == 0) {
                    defaultPayChannel1 = 1;
                } else {
                    defaultPayChannel1 = 2;
                }

                if (defaultPayChannel == defaultPayChannel1) {
                    return;
                }

                // Only the confirm button sends the change. The local defaultPayChannel and the
                // row marks are not touched here; they change with the next getUserInfo.
                new MyDialog(activity, -1, "温馨提示", "签约渠道的切换周期为2天左右", new MyDialogOnClick() {
                    @Override
                    public void sureOnClick(View view) {
                        modifyPayChannel(defaultPayChannel1);
                    }

                    @Override
                    public void cancleOnClick(View view) {

                    }
                }).show();
            }

            @Override
            public void onSignClick(int position) {

            }

            @Override
            public void onDeleteClick(int position) {
                // Only the type 1 row is cancelled from here; a delete on the type 0 row sends
                // nothing.
                if (beanList.get(position).getType() == 1) {
                    delateBank();
                }
            }
        });

    }

    /**
     * Channel picked by the last row tap, kept as a field so the dialog's confirm callback can
     * read it.
     */
    int defaultPayChannel1 = 0;

    @OnClick({R.id.iv_back_header, R.id.lay_alipay, R.id.lay_bank, R.id.lay_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                // Each handled case first returns early when antiShake.check() reports true.
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.lay_alipay:
                if (antiShake.check()) return;
                // Without authorization the user is sent to RealNameActivity with request code 1.
                // On return, onResume refetches the user info, so authStatus is refreshed.
                if (!HFDTType.isAuth(authStatus)) {
                    Intent intent = new Intent(activity, RealNameActivity.class);
                    startActivityForResult(intent, 1);
                    return;
                } else {
                    // Signing starts only when the component pkg1/pkg2 resolves; otherwise a toast
                    // asks the user to install the app.
                    if (checkAppInstalled(this, pkg1, pkg2)) {
                        zhifubao();
                    } else {
                        showToast("您还未安装支付宝，请先安装支付宝");
                    }
                }
                break;
            case R.id.lay_bank:
                if (antiShake.check()) return;
                if (!HFDTType.isAuth(authStatus)) {
                    Intent intent = new Intent(activity, RealNameActivity.class);
                    startActivityForResult(intent, 1);
                    return;
                } else {
                    Intent intent = new Intent(activity, BoundBankTwo.class);
                    intent.putExtras(new Bundle());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.lay_weixin:

                break;
        }
    }

    /**
     * Rebuilds beanList from the last user-info fields. A channel counts as open when
     * unionpayUserQrId is set, or when userqid is set and payAgency is "0000" or "0101". Example:
     * userqid "x", payAgency "0101" and an empty unionpayUserQrId give one type 0 row; layAlipay
     * is hidden and layBank stays visible.
     */
    private void initView() {
        beanList.clear();

        boolean openned = false;

        if (!TextUtils.isEmpty(unionpayUserQrId) || ((!TextUtils.isEmpty(userqid)) && ("0000".equals(payAgency) || "0101".equals(payAgency)))) {
            openned = true;
        }
        // Both entry rows are shown first, and each is hidden only when its channel adds a row.
        layAlipay.setVisibility(View.VISIBLE);
        layBank.setVisibility(View.VISIBLE);

        NewBoundBean bean = new NewBoundBean();
        // Rows are added in a fixed order, type 0 before type 1. So positions are 0 and 1 when
        // both exist, or 0 for a single row.
        if (!TextUtils.isEmpty(userqid) && openned == true) {
            layAlipay.setVisibility(View.GONE);
            // payType 1 marks the default row; onBind shows iv1 only for that row.
            if (defaultPayChannel == 1) {
                bean.setPayType(1);
            }
            bean.setName("支付宝支付");
            bean.setType(0);
            beanList.add(bean);
        }

        if (!TextUtils.isEmpty(unionpayUserQrId) && openned == true) {
            layBank.setVisibility(View.GONE);
            NewBoundBean b1 = new NewBoundBean();
            b1.setName("银联支付");
            if (defaultPayChannel == 2) {
                b1.setPayType(1);
            }
            b1.setType(1);
            beanList.add(b1);
        }
        adapter.setDatas(beanList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty token closes the screen instead of requesting data. Otherwise every return to
        // the screen refetches, which also refreshes the rows after the screens started with
        // request code 1.
        if (UserInfoMgr.getToken().equals("")) {
            finish();
        } else {
            getUserInfo();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // A code other than 0 shows the server message and leaves the fields unchanged. On code 0
        // all five fields are overwritten before initView runs.
        HashMap<String, String> query = new HashMap<>();
        query.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://transit.example/app-interface/user/get", query, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") != 0) {
                        showToast(object.getString("msg"));
                    } else {
                        JSONObject data = object.getJSONObject("data");
                        // The three strings pass through Tools.NullToString before initView tests
                        // them with TextUtils.isEmpty.
                        userqid = Tools.NullToString(data.getString("userQrId"));
                        payAgency = Tools.NullToString(data.getString("payAgency"));
                        unionpayUserQrId = Tools.NullToString(data.getString("unionpayUserQrId"));
                        // getInt throws if a key is missing or not a number. The catch then skips
                        // initView, although the string fields above already hold their new
                        // values.
                        defaultPayChannel = data.getInt("defaultPayChannel");
                        authStatus = data.getInt("authStatus");

                        //更新控件
                        initView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void modifyPayChannel(int pay) {
        // Sends the chosen channel number, 1 or 2, as a decimal string. Success shows only a toast
        // and does not reload the list.
        HashMap<String, String> query = new HashMap<>();
        query.put("token", UserInfoMgr.getToken());
        query.put("defaultPayChannel", pay + "");
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.ModifyPayChannel, query, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") != 0) {
                        showToast(object.getString("msg"));
                    } else {
                        showToast("操作成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renders each NewBoundBean as an item_one row inside the swipe list.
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
        public HoldView onCreateHolder(ViewGroup parent, int viewType) {
            return new HoldView(inflater.inflate(R.layout.item_one, parent, false));
        }

        @Override
        public void onBind(HoldView holder, final int position, NewBoundBean model) {
            holder.tv1.setText(model.getName());
            holder.tv2.setText(model.getName() + "支付渠道已签约");
            // The icon follows the names initView assigns: the first icon for the type 0 row, the
            // second for the type 1 row.
            if (model.getName().contains("支付宝")) {
                holder.iv.setImageResource(R.mipmap.icon_zhifubao3x);
            } else if (model.getName().contains("银联")) {
                holder.iv.setImageResource(R.mipmap.icon_ylzf3x);
            }
            // Reset on every bind because holders are reused, then shown only for the default row
            // (payType 1).
            holder.iv1.setVisibility(View.INVISIBLE);
            if (model.getPayType() == 1) {
                holder.iv1.setVisibility(View.VISIBLE);
            }
            holder.itemLayout.setTag(model.getName());
        }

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
                // ButterKnife.bind fills the fields below through
                // NewBound$MyAdapter$HoldView_ViewBinding.
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public void delateBank() {
        // Cancels the bank channel on the server. On success unionpayUserQrId is cleared at once
        // and getUserInfo refetches, so the list and layBank are rebuilt from server data.
        HashMap<String, String> query = new HashMap<>();
        query.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.unbindUnionPay, query, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") != 0) {
                        showToast(object.getString("msg"));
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

    public void zhifubao() {
        // Asks the server to start signing. On code 0 the data string is parsed as a URI and
        // opened with ACTION_VIEW, which hands it to whichever app handles that URI.
        HashMap<String, String> query = new HashMap<>();
        query.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.bindAliPay, query, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") != 0) {
                        showToast(object.getString("msg"));
                    } else {

                        // Gives userqid a non-empty value at once; the next getUserInfo response
                        // overwrites it.
                        userqid = "1111";

                        String data = object.getString("data");
                        System.out.println("参数是" + data);
                        Uri uri = Uri.parse(data);

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 判断是否存在应用
     *
     * @param context context
     * @param pkg1    包名
     * @param pkg2    组件类名
     * @return 是否存在
     */
    public static boolean checkAppInstalled(Context context, String pkg1, String pkg2) {
        // Returns true when at least one activity resolves for the explicit component pkg1/pkg2.
        // MATCH_ALL asks the package manager not to filter the results.
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg1, pkg2));
        return pm.queryIntentActivities(intent, PackageManager.MATCH_ALL).size() > 0;
    }
}
