/*
 * Shows the risk notice that opens the cancellation flow. Its button hands this activity to
 * MyApplication.addActivity and starts ZhuXiaoTwo with request code 1. When that request returns
 * RESULT_OK, this screen finishes too, so a completed later step also closes the notice.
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
import com.valrivia.hfmetro.base.MyApplication;

/**
 * 风险提示
 */
public class ZhuXiaoOne extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_xiao_one);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("风险提示");
    }

    @OnClick({R.id.iv_back_header, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                // When antiShake.check() returns true, the click is dropped.
                if(antiShake.check()){
                    return;
                }
                finish();
                break;
            case R.id.btn:
                if(antiShake.check()){
                    return;
                }
                // The activity is handed to the application object before moving on; ZhuXiaoFour
                // later calls clearAllActivity on that same object.
                MyApplication.getInstance().addActivity(activity);
                startActivityForResult(new Intent(activity,ZhuXiaoTwo.class),1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled or unrelated result leaves
        // the notice open.
        if(resultCode == RESULT_OK && requestCode == 1){
            finish();
        }
    }
}
