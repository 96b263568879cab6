/*
 * Lists six ride codes in a fixed order, shows the saved choice's name in the header, and fills
 * each row's open status from two chained requests. The Hefei status comes from user info, and the
 * other cities come from the connect-user status. The second request is made only after the first
 * reply has code 0 and parses, so an earlier failure leaves every row's status unchanged. Tapping
 * a row saves its RideCodeType through UserInfoMgr and finishes the screen.
 */
package com.valrivia.hfmetro.ui.activity.code;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.HFDTType;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.RideCodeBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.view.adapter.RideCodeAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Switches the ride code (city) Page3 shows. The rows carry each code's open status from the same
 * replies Page3 reads (user/get for Hefei, ConnectUser_Status for the others); a tap saves the
 * choice and goes back, where Page3 reloads.
 */
public class RideCodeList extends BaseActivity {

    @BindView(R.id.lay_back)
    LinearLayout layBack;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rv)
    RecyclerView rv;

    /** indexed by HFDTType.RideCodeType */
    List<RideCodeBean> list = new ArrayList<>();
    RideCodeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_code_list);
        ButterKnife.bind(this);
        // Each row must sit at the index equal to its RideCodeType value, because setStatus uses
        // the type as the list index; reordering these adds would mark the wrong rows.
        list.add(new RideCodeBean("合肥轨道乘车码", R.mipmap.icon_code_hefei, HFDTType.RideCodeType.hefeiditie));
        list.add(new RideCodeBean("上海地铁乘车码", R.mipmap.icon_code_shanghai, HFDTType.RideCodeType.shhaiditie));
        list.add(new RideCodeBean("温州轨道乘车码", R.mipmap.icon_code_wenzhou, HFDTType.RideCodeType.wenzhou));
        list.add(new RideCodeBean("宁波地铁乘车码", R.mipmap.icon_code_ningbo, HFDTType.RideCodeType.ningbo));
        list.add(new RideCodeBean("杭州地铁乘车码", R.mipmap.icon_code_hangzhou, HFDTType.RideCodeType.hangzhou));
        list.add(new RideCodeBean("南京地铁乘车码", R.mipmap.icon_code_nanjing, HFDTType.RideCodeType.nanjing));
        // The range check means a stored choice outside 0..5 shows an empty city name instead of
        // throwing.
        int selected = UserInfoMgr.getSelectRideCode();
        tvCity.setText(selected >= 0 && selected < list.size() ? list.get(selected).getTitle() : "");

        adapter = new RideCodeAdapter(list);
        // The adapter holds this same list, so position indexes the tapped row directly.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (antiShake.check()) {
                return;
            }
            UserInfoMgr.saveSelectRideCode(list.get(position).getRideCodeType());
            finish();
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // Until the replies arrive, rows keep whatever status each RideCodeBean was built with.
        userInfo();
    }

    @OnClick(R.id.lay_back)
    public void onViewClicked() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    /** Hefei is open once a pay channel has a QR id, as Page3 shows its code then. */
    private void userInfo() {
        // The dialog covers only this first request; reqOpenStatus runs without one.
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.User_Info, map, new MyEasyHttpCallBack() {
            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    // A nonzero code shows the server's msg and returns, so reqOpenStatus is never
                    // called.
                    if (json.getInt("code") != 0) {
                        showToast(json.getString("msg"));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    // optString yields "" for a missing key, so an absent id counts as unset;
                    // either id is enough, e.g. userQrId "" with a non-empty unionpayUserQrId
                    // gives open.
                    boolean open = !TextUtils.isEmpty(data.optString("userQrId"))
                            || !TextUtils.isEmpty(data.optString("unionpayUserQrId"));
                    setStatus(HFDTType.RideCodeType.hefeiditie, open);
                    // Chaining the second request here means the other cities are asked only after
                    // Hefei's status is set.
                    reqOpenStatus();
                } catch (Exception e) {
                    // A parse error, such as a missing "data", lands here before reqOpenStatus and
                    // so skips the other cities.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String errorResponse) {
                // onError only closes the dialog and shows no message.
                dismissProgressDialog();
            }
        });
    }

    /** The other cities, read as Page3.reqOpenStatus reads them. */
    private void reqOpenStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("connectAppId", "1");
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.ConnectUser_Status, map, new MyEasyHttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("code") != 0) {
                        showToast(json.getString("msg"));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    // getJSONObject and getInt throw on a missing key, which jumps to the catch;
                    // cities after the missing one in this order keep their old status.
                    setStatus(HFDTType.RideCodeType.shhaiditie, HFDTType.isOpen(data.getJSONObject("shangHai").getInt("openStatus")));
                    setStatus(HFDTType.RideCodeType.wenzhou, HFDTType.isOpen(data.getJSONObject("wenZhou").getInt("openStatus")));
                    setStatus(HFDTType.RideCodeType.ningbo, HFDTType.isOpen(data.getJSONObject("ningBo").getInt("openStatus")));
                    // Hangzhou and Nanjing share the hangZhou Alipay binding (its user id)
                    boolean alipay = !TextUtils.isEmpty(data.getJSONObject("hangZhou").optString("alipayUserId"));
                    setStatus(HFDTType.RideCodeType.hangzhou, alipay);
                    setStatus(HFDTType.RideCodeType.nanjing, alipay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String errorResponse) {
            }
        });
    }

    private void setStatus(int rideCodeType, boolean open) {
        // Each call redraws every row, so one status reply triggers five full refreshes.
        list.get(rideCodeType).setStatus(open ? HFDTType.OpenStatus.OPEN : HFDTType.OpenStatus.CLOSE);
        adapter.notifyDataSetChanged();
    }
}
