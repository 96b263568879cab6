/*
 * Hosts a page of extra services: after binding views it sets the title, gives the goupiao image a
 * click listener that does nothing, and sends taps on the ll layout to Kuaidiinfo.
 */
package com.valrivia.hfmetro.activity.home;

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
import com.valrivia.hfmetro.base.AActivity;

public class MoreActivity extends AActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    ImageView goupiao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Must run after setContentView so the @BindView field ll and the @OnClick handler attach
        // to views in activity_more.
        ButterKnife.bind(this);
        //设置标题
        ((TextView) findViewById(R.id.tv_title)).setText("更多服务 敬请期待");

        //购票入口，暂无操作
        goupiao=(ImageView)findViewById(R.id.goupiao) ;
        goupiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



    }

    /**
     * Starts Kuaidiinfo with no extras.
     */
    @OnClick(R.id.ll)
    public void onViewClicked() {
       Intent intent = new Intent(this, Kuaidiinfo.class);
        startActivity(intent);

    }


}
