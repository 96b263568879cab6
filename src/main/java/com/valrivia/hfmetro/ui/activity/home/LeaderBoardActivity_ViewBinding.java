/*
 * Binds ten views of the ranking screen into LeaderBoardActivity's fields and wires the header
 * back icon to its back() method, as ButterKnife's generated binder. All lookups happen in the
 * constructor, so a missing id or a mismatched type fails at bind time. unbind() later nulls every
 * field and removes the one click listener, and it may run only once.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valrivia.hfmetro.R;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  /**
   * Held only so unbind() can clear the click listener on the back icon.
   */
  private View view7f090177;

  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LeaderBoardActivity_ViewBinding(final LeaderBoardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    // The anonymous listener captures the final target; ButterKnife's debouncing base class drops
    // a click that arrives while a previous one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    // Unlike the back icon, this header icon gets no click listener on this screen.
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tlActLeaderBoard = Utils.findRequiredViewAsType(source, R.id.tl_act_leader_board, "field 'tlActLeaderBoard'", TabLayout.class);
    target.rl1ActLeaderBoard = Utils.findRequiredViewAsType(source, R.id.rl1_act_leader_board, "field 'rl1ActLeaderBoard'", RelativeLayout.class);
    target.rl2ActLeaderBoard = Utils.findRequiredViewAsType(source, R.id.rl2_act_leader_board, "field 'rl2ActLeaderBoard'", RelativeLayout.class);
    target.rl3ActLeaderBoard = Utils.findRequiredViewAsType(source, R.id.rl3_act_leader_board, "field 'rl3ActLeaderBoard'", RelativeLayout.class);
    target.vpActLeaderBoard = Utils.findRequiredViewAsType(source, R.id.vp_act_leader_board, "field 'vpActLeaderBoard'", ViewPager.class);
    target.tvTipsActLeaderBoard = Utils.findRequiredViewAsType(source, R.id.tv_tips_act_leader_board, "field 'tvTipsActLeaderBoard'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tlActLeaderBoard = null;
    target.rl1ActLeaderBoard = null;
    target.rl2ActLeaderBoard = null;
    target.rl3ActLeaderBoard = null;
    target.vpActLeaderBoard = null;
    target.tvTipsActLeaderBoard = null;

    // The stored view is used because target's field was already nulled above.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
  }
}
