/*
 * Order screen with three tabs, each backed by a fragment swapped into fl_order. A tab tap goes
 * through onClick to changeTextColor, which records the page number (1 ticket, 2 goods, 3
 * recharge), calls changeFragment and shows only that tab's indicator image. currentPage starts at
 * 2, so the goods fragment is shown first.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.fragment.mineorder.GoodsFragment;
import com.valrivia.hfmetro.fragment.mineorder.RechargeFragment;
import com.valrivia.hfmetro.fragment.mineorder.TickedFragment;

public class MyOrderActivity extends AActivity implements View.OnClickListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.iv_jiao)
    ImageView ivJiao;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.iv_jiao2)
    ImageView ivJiao2;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.iv_jiao3)
    ImageView ivJiao3;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.fl_order)
    FrameLayout flOrder;
    private FragmentManager supportFragmentManager;
    /**
     * Page currently shown in fl_order; changeTextColor does nothing when the tapped tab already
     * matches it, so repeated taps do not replace the fragment again.
     */
    int currentPage = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvTitle.setText("我的订单");
        // Looks up again the same view ButterKnife already bound, then hides it.
        ivR = (ImageView) findViewById(R.id.iv_r);
        ivR.setVisibility(View.GONE);
        initEvent();
        // Must be assigned before changeFragment, which uses it to begin the transaction.
        supportFragmentManager = getSupportFragmentManager();
        changeFragment(currentPage);
    }

    private void initEvent() {
        tvTicket.setOnClickListener(this);
        tvGoods.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
    }

    /**
     * For a tapped tab id, switches the fragment and shows only that tab's indicator image among
     * the three; ids other than the three tabs do nothing.
     */
    private void changeTextColor(int redID) {
        switch (redID) {
            case R.id.tv_ticket:
                if (currentPage != 1) {
                    currentPage = 1;
                    changeFragment(currentPage);
                    ivJiao.setVisibility(View.VISIBLE);
                    ivJiao2.setVisibility(View.GONE);
                    ivJiao3.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_goods:
                if (currentPage != 2) {
                    currentPage = 2;
                    changeFragment(currentPage);
                    ivJiao2.setVisibility(View.VISIBLE);
                    ivJiao.setVisibility(View.GONE);
                    ivJiao3.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_recharge:
                if (currentPage != 3) {
                    currentPage = 3;
                    changeFragment(currentPage);
                    ivJiao3.setVisibility(View.VISIBLE);
                    ivJiao2.setVisibility(View.GONE);
                    ivJiao.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ticket:
                changeTextColor(v.getId());
                break;
            case R.id.tv_goods:
                changeTextColor(v.getId());
                break;
            case R.id.tv_recharge:
                changeTextColor(v.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Replaces whatever is in fl_order with the fragment for page 1, 2 or 3; any other value
     * leaves the container unchanged.
     */
    private void changeFragment(int currentPage) {
        switch (currentPage) {
            case 1:
                supportFragmentManager.beginTransaction().replace(R.id.fl_order, TickedFragment.getInstance()).commit();
                break;
            case 2:
                supportFragmentManager.beginTransaction().replace(R.id.fl_order, GoodsFragment.getInstance()).commit();
                break;
            case 3:
                supportFragmentManager.beginTransaction().replace(R.id.fl_order, RechargeFragment.getInstance()).commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 111 reruns initView, which sets the listeners again and replaces the
        // fragment for whichever page is current, without resetting it to 2.
        if (resultCode == 111) {
            initView();
        }
    }
}
