/*
 * Attaches a ZhuXiaoTwo activity to its layout: each required view is found under the source view
 * and cast into the target's field. The back icon and the button both forward clicks to
 * target.onViewClicked(View), which tells them apart by id. unbind() reverses this once, clearing
 * the target's fields and the two listeners.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ZhuXiaoTwo_ViewBinding implements Unbinder {
  private ZhuXiaoTwo target;

  private View view2131296631;

  private View view2131296392;

  @UiThread
  public ZhuXiaoTwo_ViewBinding(ZhuXiaoTwo target) {
    // Searches from the window's decor view, so it works only after the activity has set its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuXiaoTwo_ViewBinding(final ZhuXiaoTwo target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and ButterKnife puts it in the exception
    // thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuXiaoTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.btn = null;

    // The listeners are removed through the views saved here, since the target's own fields were
    // already set to null above.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
