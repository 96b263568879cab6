/*
 * Wires SureOrderActivity's annotated fields to views found under a root view, and routes clicks
 * on the back icon, both address rows and the confirm text to onViewClicked. All lookups happen in
 * the constructor, and the one-argument form uses the window's decor view as the root. unbind
 * clears the fields and detaches the listeners, and may run only once.
 */
package com.valrivia.hfmetro.ui.activity.home.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class SureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound marker.
   */
  private SureOrderActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their click listeners.
   */
  private View view7f090177;

  private View view7f0901d3;

  private View view7f0901d4;

  private View view7f09043c;

  public SureOrderActivity_ViewBinding(SureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup fails with an exception that
    // includes this description.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    // Each clickable view forwards to the same onViewClicked, which dispatches on the view id; the
    // debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step, with no reference kept.
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_address1, "field 'layAddress1' and method 'onViewClicked'");
    target.layAddress1 = Utils.castView(view, R.id.lay_address1, "field 'layAddress1'", LinearLayout.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_address2, "field 'layAddress2' and method 'onViewClicked'");
    target.layAddress2 = Utils.castView(view, R.id.lay_address2, "field 'layAddress2'", LinearLayout.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f09043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SureOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.layAddress1 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.layAddress2 = null;
    target.rv = null;
    target.tvTotal = null;
    target.tvOk = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f09043c.setOnClickListener(null);
    view7f09043c = null;
  }
}
