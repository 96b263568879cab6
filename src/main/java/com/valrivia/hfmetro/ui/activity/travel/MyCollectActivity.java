/*
 * Shows the user's saved items in two switchable tabs, stations and lines, each backed by a
 * fragment in one container. onCreate inflates the layout, binds the views, sets the header title
 * and shows the back button, then calls initView. If StationCollectFragment is not yet in the
 * fragment manager, initView creates and loads both fragments; otherwise it reuses the existing
 * instances. The two tab clicks swap the tabs' colours and backgrounds and show one fragment while
 * hiding the other. The back click finishes the activity unless antiShake.check reports a repeat.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.ui.fragment.travel.LineCollectFragment;
import com.valrivia.hfmetro.ui.fragment.travel.StationCollectFragment;
import com.valrivia.hfmetro.utils.click.AntiShake;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 收藏界面
 */

public class MyCollectActivity extends BaseActivity {
    AntiShake antiShake = new AntiShake();
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_station_collect_act_my_collect)
    TextView tvStationCollectActMyCollect;
    @BindView(R.id.tv_line_collect_act_my_collect)
    TextView tvLineCollectActMyCollect;
    @BindView(R.id.container_act_my_collect)
    FrameLayout containerActMyCollect;

    /**
     * Indexed by FIRST for the station tab and SECOND for the line tab; initView fills both slots
     * before any tab click reads them.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];//保存所有的碎片

    public static final int FIRST = 0;
    public static final int SECOND = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        tvTittleHeader.setText("我的收藏");
        ivBackHeader.setVisibility(View.VISIBLE);

        initView();
    }

    private void initView() {
        // Returns null when the fragment manager holds no station fragment yet. When one exists,
        // creating new fragments would put duplicates into the container.
        SupportFragment firstFragment = findFragment(StationCollectFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = StationCollectFragment.newInstance();
            mFragments[SECOND] = LineCollectFragment.newInstance();
            // loadMultipleRootFragment adds both fragments at once and shows the one at index 0,
            // here the station list, while the line list stays hidden.
            loadMultipleRootFragment(R.id.container_act_my_collect, 0,
                    mFragments[FIRST],
                    mFragments[SECOND]);
        } else {
            mFragments[FIRST] = firstFragment;
            // Looked up by class like the station fragment, since the branch above always adds the
            // two fragments together.
            mFragments[SECOND] = findFragment(LineCollectFragment.class);
        }
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) {//通过该对象调用check方法防抖判断
            return;
        }
        // Ends the screen without setting a result.
        finish();
    }

    @OnClick(R.id.tv_station_collect_act_my_collect)
    public void home() {
        // The active tab gets white text and a bg_primary_l/r background, and the inactive tab
        // gets colorPrimary text and a bg_primary_n background; company() applies the mirror
        // image.
        tvStationCollectActMyCollect.setTextColor(getResources().getColor(R.color.white));
        tvStationCollectActMyCollect.setBackground(getResources().getDrawable(R.drawable.bg_primary_l_r16));

        tvLineCollectActMyCollect.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvLineCollectActMyCollect.setBackground(getResources().getDrawable(R.drawable.bg_primary_n_r_r16));
        // The first argument is shown and the second hidden; company() passes them in reverse
        // order.
        showHideFragment(mFragments[FIRST], mFragments[SECOND]);
    }

    @OnClick(R.id.tv_line_collect_act_my_collect)
    public void company() {
        tvStationCollectActMyCollect.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvStationCollectActMyCollect.setBackground(getResources().getDrawable(R.drawable.bg_primary_n_l_r16));

        tvLineCollectActMyCollect.setTextColor(getResources().getColor(R.color.white));
        tvLineCollectActMyCollect.setBackground(getResources().getDrawable(R.drawable.bg_primary_r_r16));
        showHideFragment(mFragments[SECOND], mFragments[FIRST]);
    }


}
