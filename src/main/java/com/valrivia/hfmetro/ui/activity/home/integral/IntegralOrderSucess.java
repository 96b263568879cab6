/*
 * Shows a success page after a points order has been placed, from which the user can close the
 * page or jump to the IntegarlOrder page. Clicks on the back icon and both buttons go through
 * onViewClicked, where each case returns early when antiShake.check() reports true.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;

public class IntegralOrderSucess extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_order_sucess);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("兑换成功");
    }


    @OnClick({R.id.iv_back_header, R.id.btn1,R.id.btn2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) return;
                finish();
            case R.id.btn1:
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.btn2:
                if (antiShake.check()) return;
                // btn2 opens IntegarlOrder and then finishes this page, so pressing back from
                // IntegarlOrder does not return here.
                intent = new Intent(activity,IntegarlOrder.class);
                startActivity(intent);
                finish();
                break;
        }
    }

}
