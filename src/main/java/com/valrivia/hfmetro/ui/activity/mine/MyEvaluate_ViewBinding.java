/*
 * Connects MyEvaluate's header and list views and routes clicks on the back icon and the
 * right-hand header text to onViewClicked. The one-argument constructor searches the window's
 * decor view. The two-argument constructor finds each view by id and casts it, and fails if a view
 * is missing or has another type. The two clickable views are kept in fields of their own so
 * unbind can remove their listeners after nulling the activity's fields. A second unbind throws
 * IllegalStateException.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class MyEvaluate_ViewBinding implements Unbinder {
  private MyEvaluate target;

  private View ivBackHeaderView;

  private View tvRView;

  @UiThread
  public MyEvaluate_ViewBinding(MyEvaluate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEvaluate_ViewBinding(final MyEvaluate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    // Rapid repeat clicks are filtered here before reaching onViewClicked, which applies its own
    // antiShake check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tvR = null;
    target.rv = null;

    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
  }
}
