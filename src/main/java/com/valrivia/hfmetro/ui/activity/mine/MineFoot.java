/*
 * Shows a screen with a header title, a visible back button and a vertical RecyclerView backed by
 * MineFootAdapter. The back button closes the activity unless the antiShake check rejects the tap.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.view.adapter.MineFootAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineFoot extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;

    int page = 1;
    List<String> dateList = new ArrayList<>();
    MineFootAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_foot);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        tvTittleHeader.setText("我的足迹");
        ivBackHeader.setVisibility(View.VISIBLE);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MineFootAdapter(activity);
        rv.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back_header})
    public void onViewClicked() {
        // When check reports true the tap is ignored, so a quick second press does not call finish
        // again.
        if (antiShake.check()) {
            return;
        }
        finish();
    }
}
