/*
 * Shows an identity-check step with a back icon and a button. The button opens ZhuXiaoThree for a
 * result with request code 1. When that step returns RESULT_OK, this screen passes RESULT_OK on to
 * its own caller and closes, so a success at the next step unwinds both screens.
 */
package com.valrivia.hfmetro.ui.activity.mine;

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
import com.valrivia.hfmetro.base.MyApplication;

public class ZhuXiaoTwo extends BaseActivity{

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.btn)
    Button btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_xiao_two);
        // Binding must follow setContentView so the header views exist before they are shown and
        // titled below.
        ButterKnife.bind(this);

        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("身份验证");
    }

    @OnClick({R.id.iv_back_header, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                // Each branch skips its action whenever antiShake.check() returns true.
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.btn:
                if (antiShake.check()) return;
                MyApplication.getInstance().addActivity(activity);
                startActivityForResult(new Intent(activity, ZhuXiaoThree.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of ZhuXiaoThree, leaves this screen open.
        if(resultCode == RESULT_OK && requestCode ==1){
            setResult(RESULT_OK);
            finish();
        }

    }
}
