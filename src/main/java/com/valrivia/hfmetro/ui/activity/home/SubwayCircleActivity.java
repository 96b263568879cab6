/*
 * Hub screen under the fixed title 地铁圈 whose image tiles open other screens: one opens
 * FensCircleActivity and one opens SubjectActivity.
 */
package com.valrivia.hfmetro.ui.activity.home;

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
import com.valrivia.hfmetro.utils.click.AntiShake;

public class SubwayCircleActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_fens_act_subway_circle)
    ImageView ivFensActSubwayCircle;
    @BindView(R.id.iv_activity_act_subway_circle)
    ImageView ivActivityActSubwayCircle;
    @BindView(R.id.iv_park_act_subway_circle)
    ImageView ivParkActSubwayCircle;

    /**
     * Shared by every click handler; a handler returns without acting when check() reports a
     * repeat click.
     */
    AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subway_circle);
        // Binding must follow setContentView so the views exist before the title is set.
        ButterKnife.bind(this);
        tvTittleHeader.setText("地铁圈");
        ivBackHeader.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) return;
        finish();
    }

    @OnClick(R.id.iv_fens_act_subway_circle)
    public void fens() {
        if (antiShake.check()) return;
        startActivity(new Intent(this,FensCircleActivity.class));
    }

    @OnClick(R.id.iv_activity_act_subway_circle)
    public void activityCircle() {
        if (antiShake.check()) return;
        startActivity(new Intent(this,SubjectActivity.class));
    }


}
