/*
 * Shows a detail screen. onCreate inflates the layout, binds eight views, sets the header title
 * and shows the back arrow, and back closes the screen. The other bound views keep whatever the
 * layout gives them.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;

public class LineDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_path_act_line_detail)
    TextView tvPathActLineDetail;
    @BindView(R.id.tv_detail_act_line_detail)
    TextView tvDetailActLineDetail;
    @BindView(R.id.tv_time_start_act_line_detail)
    TextView tvTimeStartActLineDetail;
    @BindView(R.id.rv_act_line_detail)
    RecyclerView rvActLineDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_detail);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        tvTittleHeader.setText("路线详情");
        ivBackHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Closes directly with no antiShake check, unlike the back handlers in the other activities
     * here.
     */
    @OnClick(R.id.iv_back_header)
    public void back(){
        finish();
    }
}
