/*
 * Binds PathDetailActivity's map, bottom sheet, pager, step list, header and two action rows to
 * the activity's fields. Clicks on the modify-time and cancel rows go through debouncing listeners
 * to modifyTime and cancelModify. unbind nulls all eleven bound fields, then clears the two
 * listeners it kept track of; it may run only once.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.valrivia.hfmetro.R;
import com.rd.PageIndicatorView;

public class PathDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private PathDetailActivity target;

  /**
   * Also stored as target.llModifyTimeLayoutResultSheet; it is kept here so unbind can still reach
   * the view after nulling that field.
   */
  private View modifyTimeView;

  private View cancelModifyView;

  @UiThread
  public PathDetailActivity_ViewBinding(PathDetailActivity target) {
    // The decor view is the root, so the layout must be set on the activity before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathDetailActivity_ViewBinding(final PathDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class. The layout must
    // therefore contain every one of these ids with these types, including the AMap MapView and
    // the PageIndicatorView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.route_plan_map, "field 'mMapView'", MapView.class);
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.bus_paths_bottom_sheet, "field 'mNestScrollView'", NestedScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.bus_paths_viewpage, "field 'mViewPager'", ViewPager.class);
    target.mStepsList = Utils.findRequiredViewAsType(source, R.id.bus_segment_list, "field 'mStepsList'", RecyclerView.class);
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.return_img, "field 'returnImg'", ImageView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    View view;
    // Only these two rows get click handlers; the description string names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_modify_time_layout_result_sheet, "field 'llModifyTimeLayoutResultSheet' and method 'modifyTime'");
    target.llModifyTimeLayoutResultSheet = Utils.castView(view, R.id.ll_modify_time_layout_result_sheet, "field 'llModifyTimeLayoutResultSheet'", LinearLayout.class);
    modifyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel_layout_result_sheet, "field 'llCancelLayoutResultSheet' and method 'cancelModify'");
    target.llCancelLayoutResultSheet = Utils.castView(view, R.id.ll_cancel_layout_result_sheet, "field 'llCancelLayoutResultSheet'", LinearLayout.class);
    cancelModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelModify();
      }
    });
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    // Bound without a click listener, unlike on the other two screens where iv_back_header calls
    // back(). This binding attaches no back handler.
    target.ivBackHeader = Utils.findRequiredViewAsType(source, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathDetailActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mNestScrollView = null;
    target.mViewPager = null;
    target.mStepsList = null;
    target.returnImg = null;
    target.pageIndicatorView = null;
    target.llModifyTimeLayoutResultSheet = null;
    target.llCancelLayoutResultSheet = null;
    target.coordinatorlayout = null;
    target.ivBackHeader = null;
    target.tvTittleHeader = null;

    // Listeners are cleared after the activity's fields are nulled, using the view references kept
    // in this object.
    modifyTimeView.setOnClickListener(null);
    modifyTimeView = null;
    cancelModifyView.setOnClickListener(null);
    cancelModifyView = null;
  }
}
