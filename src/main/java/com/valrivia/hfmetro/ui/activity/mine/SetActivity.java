/*
 * Settings screen whose taps lead to other screens. One click handler covers the header back
 * button and the rows: lay1 opens PassSet with type 0, lay3 opens ZhuXiaoOne, and the back button
 * closes this screen. Each handled case first calls antiShake.check() and drops the tap when it
 * returns true.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;

/**
 * 设置: change the password (PassSet, type 0) and cancel the account (ZhuXiaoOne).
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.lay3)
    LinearLayout lay3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("设置");
    }

    @OnClick({R.id.iv_back_header, R.id.lay1, R.id.tv_size, R.id.lay2, R.id.iv1, R.id.lay3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.lay1:
                if (antiShake.check()) return;
                Intent intent = new Intent(activity, PassSet.class);
                // The int extra "type" is set to 0 for this entry point.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.lay3:
                if (antiShake.check()) return;
                // ZhuXiaoOne is started with no extras.
                startActivity(new Intent(activity, ZhuXiaoOne.class));
                break;
            default:
                break;
        }
    }
}
