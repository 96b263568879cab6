/*
 * Shows a three-tab ranking screen. A ViewPager holds one LeaderBoardFragment per page, a
 * TabLayout mirrors the pager, and three header layouts follow the selected tab so that one of
 * them is visible at a time. onCreate binds the views, registers with the default EventBus and
 * builds the pager. onTipsShowHide then toggles a tip text from bus events, and onDestroy
 * unregisters. Both registration and unregistration are guarded by isRegistered, so they stay
 * paired.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.ui.fragment.home.LeaderBoardFragment;
import com.valrivia.hfmetro.utils.click.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaderBoardActivity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_tips_act_leader_board)
    TextView tvTipsActLeaderBoard;
    @BindView(R.id.tl_act_leader_board)
    TabLayout tlActLeaderBoard;
    @BindView(R.id.rl1_act_leader_board)
    RelativeLayout rl1ActLeaderBoard;
    @BindView(R.id.rl2_act_leader_board)
    RelativeLayout rl2ActLeaderBoard;
    @BindView(R.id.rl3_act_leader_board)
    RelativeLayout rl3ActLeaderBoard;
    @BindView(R.id.vp_act_leader_board)
    ViewPager vpActLeaderBoard;
    /**
     * Page titles for this week, this month and overall. Their order must match the positions
     * passed to LeaderBoardFragment.newInstance, and the array must have at least getCount()
     * entries.
     */
    String[] titles = {"本周排行", "本月排行", "总排行榜"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        ButterKnife.bind(this);
        tvTittleHeader.setText("护航排行");
        ivBackHeader.setVisibility(View.VISIBLE);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        vpActLeaderBoard.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position is handed to the fragment unchanged, so pages 0, 1 and 2 each get a
                // fragment for their own index.
                return LeaderBoardFragment.newInstance(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                // Fixed at three. It must not exceed titles.length, or getPageTitle would throw
                // ArrayIndexOutOfBoundsException.
                return 3;
            }
        });
        // Creates one tab per pager page and takes each tab's text from getPageTitle.
        tlActLeaderBoard.setupWithViewPager(vpActLeaderBoard);
        tlActLeaderBoard.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // All three header layouts are hidden first so exactly one is visible after the
                // switch; for example, selecting position 1 shows only rl2ActLeaderBoard.
                int index=tab.getPosition();
                rl1ActLeaderBoard.setVisibility(View.INVISIBLE);
                rl2ActLeaderBoard.setVisibility(View.INVISIBLE);
                rl3ActLeaderBoard.setVisibility(View.INVISIBLE);
                switch (index){
                    case 0:
                        rl1ActLeaderBoard.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        rl2ActLeaderBoard.setVisibility(View.VISIBLE);
                        break;
                    // Position 2, and any position beyond it, shows the third layout.
                    default:
                        rl3ActLeaderBoard.setVisibility(View.VISIBLE);
                        break;
                }
                vpActLeaderBoard.setCurrentItem(index);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Runs on the main thread, so the tip view can be changed directly from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTipsShowHide(EventMsgBean msgBean) {
        // Only events with code 1008 are handled here. A message of "show" makes the tip visible;
        // any other message, including null, hides it while keeping its space.
        if (msgBean.getCode() == 1008) {
            tvTipsActLeaderBoard.setVisibility("show".equals(msgBean.getMsg()) ? View.VISIBLE : View.INVISIBLE);
        }
    }
    @OnClick(R.id.iv_back_header)
    public void back() {
        // When check() returns true, the click is dropped and the screen stays open.
        if (new AntiShake().check()) {
            return;
        }
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
