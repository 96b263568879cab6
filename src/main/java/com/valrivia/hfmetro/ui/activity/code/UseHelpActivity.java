/*
 * Shows a static help layout with a titled header and a visible back arrow. Tapping the arrow
 * finishes the activity unless AntiShake's check returns true.
 */
package com.valrivia.hfmetro.ui.activity.code;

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

public class UseHelpActivity extends BaseActivity {


    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_help);
        // Must come after setContentView, since binding looks up the header views in the inflated
        // layout.
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("使用帮助");

    }


    @OnClick(R.id.iv_back_header)
    public void onViewClicked() {
        if (new AntiShake().check()) {
            return;
        }
        finish();
    }
}
