/*
 * Presents an invoice hub with a header and three destinations. Taps on lay1, lay2 and tv_r open
 * InvoiceManager, InvoiceHistory and TakeInvoice, and the back button finishes the activity. One
 * click handler switches on the view id, and each branch runs its own antiShake check before doing
 * anything.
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

public class MineInvoice extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_r)
    TextView tvR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_invoice);
        ButterKnife.bind(this);

        ivBackHeader.setVisibility(View.VISIBLE);
        // The view is GONE, so it cannot receive taps and the tv_r branch is unreachable until the
        // view is made visible. Its text is set anyway, ready for when it is shown.
        tvR.setVisibility(View.GONE);
        tvR.setText("立即开票");
        tvTittleHeader.setText("发票中心");
    }

    @OnClick({R.id.iv_back_header, R.id.lay1, R.id.tv_r, R.id.lay2})
    public void onViewClicked(View view) {
        // The intent is declared once and reused by the three branches that start activities.
        Intent intent;
        switch (view.getId()) {
            // Returning early when check is true drops the tap, and no screen is opened.
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.lay1:
                if (antiShake.check()) {
                    return;
                }
                intent = new Intent(activity, InvoiceManager.class);
                startActivity(intent);
                break;
            case R.id.lay2:
                if (antiShake.check()) {
                    return;
                }
                intent = new Intent(activity, InvoiceHistory.class);
                startActivity(intent);
                break;
            case R.id.tv_r:
                if (antiShake.check()) {
                    return;
                }
                intent = new Intent(activity, TakeInvoice.class);
                startActivity(intent);
                break;
            // Ids not listed in the click annotation never arrive here, so the default case does
            // nothing.
            default:
        }
    }
}
