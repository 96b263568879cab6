/*
 * Loads one points item by its id and shows its image, name, price, stock and HTML detail. The
 * user can pick a count before moving to order confirmation. data stays null until a reply with
 * code 0 arrives, and both the add and exchange actions check it first. The chosen count is held
 * in num, which stays between 1 and the stock; exchange checks stock once more before the item is
 * passed on as JSON.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.PagdPointIDetailBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.Tools;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

/**
 * 积分商品详情: one points item (pagdPointItem/get by the String extra "id"), a count from 1 up to
 * the stock, and 立即兑换, which opens IntegarlSureOrderActivity with id, num and the item as JSON
 * ("data").
 */
public class IntegarlDetail extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_img_act_integarl_detail)
    ImageView ivImg;
    @BindView(R.id.tv_name_act_integarl_detail)
    TextView tvName;
    @BindView(R.id.tv_point_act_integarl_detail)
    TextView tvPoint;
    @BindView(R.id.tv_stock_act_integarl_detail)
    TextView tvStock;
    @BindView(R.id.tv_num_act_integarl_detail)
    TextView tvNum;
    @BindView(R.id.tv_detail_act_integarl_detail)
    TextView tvDetail;

    String id;
    /**
     * num starts at 1; minus never takes it below 1, and plus stops at the loaded stock.
     */
    int num = 1;
    /**
     * Stays null until getDetail succeeds, which blocks add and exchange until then.
     */
    PagdPointIDetailBean.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integarl_detail);
        ButterKnife.bind(this);
        tvTittleHeader.setText("商品详情");
        ivBackHeader.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        getDetail();
    }

    @OnClick({R.id.iv_back_header, R.id.tv_sub_act_integarl_detail, R.id.tv_add_act_integarl_detail, R.id.bt_exchange_act_integarl_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.tv_sub_act_integarl_detail:
                // At 1 the count stays at 1, but the text is still rewritten.
                if (num > 1) num--;
                tvNum.setText("" + num);
                break;
            case R.id.tv_add_act_integarl_detail:
                // Before data loads, add is ignored; with a stock of 3 and num at 3, num does not
                // rise.
                if (data != null && num < data.getStock()) num++;
                tvNum.setText("" + num);
                break;
            case R.id.bt_exchange_act_integarl_detail:
                if (antiShake.check() || data == null) return;
                // Checked again because num can exceed the stock, e.g. a stock of 0 with num 1
                // shows 库存不足.
                if (data.getStock() < num) {
                    showToast("库存不足");
                    return;
                }
                Intent intent = new Intent(activity, IntegarlSureOrderActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("num", num);
                // The whole item travels as a Gson JSON string under "data", next to id and num.
                intent.putExtra("data", new Gson().toJson(data));
                startActivity(intent);
                break;
        }
    }

    private void getDetail() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.pagdPointItemGet, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                PagdPointIDetailBean bean = new Gson().fromJson(response, PagdPointIDetailBean.class);
                // A nonzero code shows the message and leaves data null.
                if (bean.getCode() != 0) {
                    showToast(bean.getMsg());
                    return;
                }
                data = bean.getData();
                Glide.with(activity).load(data.getMainImg()).placeholder(R.mipmap.pic_load_fail).into(ivImg);
                tvName.setText(data.getName());
                tvPoint.setText(data.getPoint() + "积分");
                tvStock.setText("库存：" + data.getStock());
                // The detail is HTML, so it is parsed into styled text before display.
                tvDetail.setText(Html.fromHtml(Tools.NullToString(data.getDetail())));
            }
        });
    }
}
