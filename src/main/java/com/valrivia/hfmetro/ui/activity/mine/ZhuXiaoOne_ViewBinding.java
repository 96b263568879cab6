/*
 * Binds ZhuXiaoOne's back icon and title fields and routes clicks on the back icon and the btn
 * view to onViewClicked. The btn view has no field on the activity, so it is kept only here, for
 * unbind to detach its listener. unbind throws if it is called twice.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ZhuXiaoOne_ViewBinding implements Unbinder {
  private ZhuXiaoOne target;

  private View ivBackHeaderView;
  private View btnView;

  public ZhuXiaoOne_ViewBinding(ZhuXiaoOne target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuXiaoOne_ViewBinding(final ZhuXiaoOne target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    // The lookup throws if btn is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuXiaoOne target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;

    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
