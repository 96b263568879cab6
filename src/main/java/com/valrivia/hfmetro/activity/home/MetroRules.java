/*
 * Shows the rules screen with its title and two rows that each open WebViewActivity. The rows pass
 * "type" 1 or 2 in the Intent, and WebViewActivity decides which page that value loads.
 */
package com.valrivia.hfmetro.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.WebViewActivity;
import com.valrivia.hfmetro.base.AActivity;

/**
 * 规章制度页面
 */
public class MetroRules extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metro_rules);
        ButterKnife.bind(this);
        tvTitle.setText("规章");
    }

    /**
     * Both row ids share this handler and are told apart by view id; a new row needs its id here
     * and a matching case below.
     */
    @OnClick({R.id.lay1, R.id.lay2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay1:
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.lay2:
                Intent intent2 = new Intent(activity, WebViewActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
        }
    }
}
