/*
 * Binds the views of a search screen (text field, search bar, list and pull-to-refresh layout)
 * into FindLostActivity's fields, and wires the back icon to back() and the collect icon to
 * choice(), as ButterKnife's generated binder. The constructor does every lookup at once, so a
 * missing id or a wrong view type fails there rather than later. unbind() then nulls the fields
 * and detaches both click listeners, and it may be called only once per binder.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class FindLostActivity_ViewBinding implements Unbinder {
  private FindLostActivity target;

  /**
   * Kept only so unbind() can detach the back click listener from the same view it was set on.
   */
  private View view7f090177;

  /**
   * Kept only so unbind() can detach the collect click listener, because target's field is nulled
   * first.
   */
  private View view7f090184;

  public FindLostActivity_ViewBinding(FindLostActivity target) {
    // Searches the activity's whole decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FindLostActivity_ViewBinding(final FindLostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    // The anonymous listener captures the final target, so a click on the view calls back() on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect_header, "field 'ivCollectHeader' and method 'choice'");
    target.ivCollectHeader = Utils.castView(view, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choice();
      }
    });
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.srActLostFind = Utils.findRequiredViewAsType(source, R.id.sr_act_lost_find, "field 'srActLostFind'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindLostActivity target = this.target;
    // A second unbind() call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.editText = null;
    target.llSearch = null;
    target.rv1 = null;
    target.srActLostFind = null;

    // Listeners are cleared so the views stop holding a reference to this binder and, through it,
    // to the activity.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
