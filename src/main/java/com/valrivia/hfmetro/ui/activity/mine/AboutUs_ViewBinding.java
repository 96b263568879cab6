/*
 * Connects the about screen's layout to the activity. The constructor looks up each view by id and
 * casts it into the activity's fields. It wires the back arrow, lay1 and lay2 to the activity's
 * onViewClicked through debouncing listeners. unbind reverses this, clearing the fields and
 * listeners so the views no longer hold the activity; a second unbind throws.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class AboutUs_ViewBinding implements Unbinder {
  private AboutUs target;

  /**
   * Kept only so unbind can remove the listener; lay1View and lay2View serve the same purpose.
   */
  private View backHeaderView;

  private View lay1View;

  private View lay2View;

  public AboutUs_ViewBinding(AboutUs target) {
    // Searches the window's decor view, so it only finds the views once setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUs_ViewBinding(final AboutUs target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw with the quoted text, which names the field and method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    backHeaderView = view;
    // Passes the tapped view to onViewClicked, where its id picks the branch; the debouncing drops
    // a repeat click that arrives before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay1, "field 'lay1' and method 'onViewClicked'");
    target.lay1 = Utils.castView(view, R.id.lay1, "field 'lay1'", LinearLayout.class);
    lay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay2, "field 'lay2' and method 'onViewClicked'");
    target.lay2 = Utils.castView(view, R.id.lay2, "field 'lay2'", LinearLayout.class);
    lay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUs target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tvVersion = null;
    target.lay1 = null;
    target.lay2 = null;

    backHeaderView.setOnClickListener(null);
    backHeaderView = null;
    lay1View.setOnClickListener(null);
    lay1View = null;
    lay2View.setOnClickListener(null);
    lay2View = null;
  }
}
