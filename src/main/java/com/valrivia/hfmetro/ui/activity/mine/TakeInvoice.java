/*
 * Shows the saved invoice titles and leads on to managing them. On every onResume where a token is
 * present, get runs twice: type 1 fills tv1 and type 2 fills tv2. Because this repeats on each
 * resume, edits made in InvoiceManager show on return. Tapping either row opens InvoiceManager
 * with from=1, and the back arrow closes the screen.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 立即开票: shows the saved company (type 1) and personal (type 2) invoice titles; a tap on one
 * opens InvoiceManager in its choosing mode (from 1).
 */
public class TakeInvoice extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_invoice);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("立即开票");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When getToken returns an empty string, no lookup is sent and both labels keep whatever
        // text they had.
        if (UserInfoMgr.getToken().equals("")) {
            return;
        }
        get(1, tv1);
        get(2, tv2);
    }

    @OnClick({R.id.iv_back_header, R.id.lay1, R.id.lay2})
    public void onViewClicked(View view) {
        if (antiShake.check()) {
            return;
        }
        if (view.getId() == R.id.iv_back_header) {
            finish();
        } else {
            // Both lay1 and lay2 reach this branch, so either row opens the same screen with the
            // same extra.
            Intent intent = new Intent(activity, InvoiceManager.class);
            intent.putExtra("from", 1);
            startActivity(intent);
        }
    }

    /** Shows the title saved for the type, or "未设置". */
    void get(int type, TextView target) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("type", type + "");
        // Each call has its own callback that writes only to its target, so the two replies may
        // arrive in either order.
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.userInvoice_get, map, new MyEasyHttpCallBack() {
            // Left empty, so this kind of failure leaves the label unchanged and shows nothing.
            @Override
            public void onError(String message) {
            }

            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                        return;
                    }
                    // Both types read the name from companyName. A missing data object or a null
                    // companyName gives "" and so "未设置"; for example, data {"companyName":"X"}
                    // shows X.
                    JSONObject data = jsonObject.optJSONObject("data");
                    String name = data == null || data.isNull("companyName") ? "" : data.getString("companyName");
                    target.setText(name.equals("") ? "未设置" : name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
