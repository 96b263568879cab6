/*
 * Wires a ZhuXiaoThree screen to its views. The constructor looks up each required view in a
 * source hierarchy and stores it in the matching field of the target. Clicks on the back icon and
 * on the button are both routed to target.onViewClicked(View). The two clickable views are also
 * kept here so that unbind() can detach their listeners. unbind() runs once after construction and
 * clears every bound field on the target.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ZhuXiaoThree_ViewBinding implements Unbinder {
  private ZhuXiaoThree target;

  private View view2131296631;

  private View view2131296392;

  @UiThread
  public ZhuXiaoThree_ViewBinding(ZhuXiaoThree target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or each lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuXiaoThree_ViewBinding(final ZhuXiaoThree target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    // Held separately because unbind() nulls the target's fields before it detaches the listeners.
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuXiaoThree target = this.target;
    // A second call finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.lay = null;
    target.rv = null;
    target.lay2 = null;
    target.btn = null;
    target.iv_loading = null;

    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
