/*
 * Links UserInforActivity to its layout. The constructor finds each view by id under the given
 * root, assigns it to the activity's field of the same name and gives the six clickable views a
 * DebouncingOnClickListener that calls onViewClicked. Those six views are also kept in private
 * fields so unbind can detach their listeners, and unbind clears all references once.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

/**
 * target stays non-null from construction until unbind; null marks the bindings as cleared.
 */
public class UserInforActivity_ViewBinding implements Unbinder {
  private UserInforActivity target;

  /**
   * Holds the back-arrow view so unbind can remove its listener; the next five fields do the same
   * for the name, phone, address, exit and photo rows.
   */
  private View view7f090177;

  private View view7f0901e2;

  private View view7f0901e7;

  private View view7f0901d2;

  private View view7f090090;

  private View view7f0901e8;

  public UserInforActivity_ViewBinding(UserInforActivity target) {
    // Uses the window's decor view as the search root, so any view in the content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UserInforActivity_ViewBinding(final UserInforActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting this description, when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    // A second click posted before the first has been handled is dropped, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_name, "field 'layName' and method 'onViewClicked'");
    target.layName = Utils.castView(view, R.id.lay_name, "field 'layName'", LinearLayout.class);
    view7f0901e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_phone, "field 'layPhone' and method 'onViewClicked'");
    target.layPhone = Utils.castView(view, R.id.lay_phone, "field 'layPhone'", LinearLayout.class);
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_photo has no field in the activity, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.lay_photo, "method 'onViewClicked'");
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInforActivity target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.iv1 = null;
    target.tvName = null;
    target.layName = null;
    target.tvPhone = null;
    target.layPhone = null;
    target.layAddress = null;
    target.btnExit = null;

    // Removing each listener drops the anonymous classes' hold on target before the view
    // references are released.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
