/*
 * Shows two rule entries and a back icon. Tapping an entry opens WebViewActivity with the int
 * extra "type" set to 1 for the subway row or 2 for the passenger row. That extra is the only
 * difference between the two launches. Every handler does nothing when antiShake.check() returns
 * true.
 */
package com.valrivia.hfmetro.ui.activity.home;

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
import com.valrivia.hfmetro.ui.activity.WebViewActivity;
import com.valrivia.hfmetro.utils.click.AntiShake;

public class RuleActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.ll_subway_act_rule)
    LinearLayout llSubwayActRule;
    @BindView(R.id.ll_passenger_act_rule)
    LinearLayout llPassengerActRule;
    /**
     * One instance is shared by all three handlers, so a true result from check() blocks whichever
     * handler was tapped.
     */
    AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        ButterKnife.bind(this);
        tvTittleHeader.setText("规章");
        ivBackHeader.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()){
            return;
        }
        finish();
    }

    @OnClick(R.id.ll_subway_act_rule)
    public void subwayRule(){
        if (antiShake.check()){
            return;
        }
        Intent intent = new Intent(activity,WebViewActivity.class);
        // Sends 1 here and 2 in passengerRule(). Nothing else is put in the intent.
        intent.putExtra("type",1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_passenger_act_rule)
    public void passengerRule(){
        if (antiShake.check()){
            return;
        }
        Intent intent = new Intent(activity,WebViewActivity.class);
        // Uses the same launch as subwayRule(), but with type 2.
        intent.putExtra("type",2);
        startActivity(intent);
    }
}
