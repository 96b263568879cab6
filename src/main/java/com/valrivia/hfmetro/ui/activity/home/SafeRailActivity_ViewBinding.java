/*
 * Connects SafeRailActivity to its layout. The constructor looks up each required view under the
 * source root and casts it into the matching field of the target. Clickable views get a debouncing
 * listener that calls the target's handler method, and those views are also kept here so unbind
 * can detach the listeners. unbind must come after construction and run only once; it nulls the
 * target's view fields and removes each listener so the views no longer reach the activity.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class SafeRailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null means the bindings are already
   * gone.
   */
  private SafeRailActivity target;

  /**
   * Clickable views are stored only so unbind can remove their listeners later.
   */
  private View viewBackHeader;

  private View viewThingUpload;

  private View viewSafe;

  private View viewPoint;

  private View viewPointMall;

  private View viewCompleteInfo;

  private View viewOrder;

  /**
   * Uses the window's decor view as the search root, so each id may sit anywhere in the activity's
   * view tree.
   */
  public SafeRailActivity_ViewBinding(SafeRailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeRailActivity_ViewBinding(final SafeRailActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method and goes into the error raised when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    viewBackHeader = view;
    // Rapid repeat clicks are debounced by ButterKnife before back() on the activity runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvTimeActSafeRail = Utils.findRequiredViewAsType(source, R.id.tv_time_act_safe_rail, "field 'tvTimeActSafeRail'", TextView.class);
    target.tvMineSafeActSafeRail = Utils.findRequiredViewAsType(source, R.id.tv_mine_safe_act_safe_rail, "field 'tvMineSafeActSafeRail'", TextView.class);
    target.tvTotalSafeActSafeRail = Utils.findRequiredViewAsType(source, R.id.tv_total_safe_act_safe_rail, "field 'tvTotalSafeActSafeRail'", TextView.class);
    target.tvMyThingActSafeRail = Utils.findRequiredViewAsType(source, R.id.tv_my_thing_act_safe_rail, "field 'tvMyThingActSafeRail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_thing_upload_act_safe_rail, "field 'llThingUploadActSafeRail' and method 'upload'");
    target.llThingUploadActSafeRail = Utils.castView(view, R.id.ll_thing_upload_act_safe_rail, "field 'llThingUploadActSafeRail'", LinearLayout.class);
    viewThingUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_act_safe_rail, "field 'llSafeActSafeRail' and method 'safeGo'");
    target.llSafeActSafeRail = Utils.castView(view, R.id.ll_safe_act_safe_rail, "field 'llSafeActSafeRail'", LinearLayout.class);
    viewSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.safeGo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_act_safe_rail, "field 'llPointActSafeRail' and method 'myPoint'");
    target.llPointActSafeRail = Utils.castView(view, R.id.ll_point_act_safe_rail, "field 'llPointActSafeRail'", LinearLayout.class);
    viewPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_mall_act_safe_rail, "field 'llPointMallActSafeRail' and method 'pointMall'");
    target.llPointMallActSafeRail = Utils.castView(view, R.id.ll_point_mall_act_safe_rail, "field 'llPointMallActSafeRail'", LinearLayout.class);
    viewPointMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointMall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complete_info_act_safe_rail, "field 'llCompleteInfoActSafeRail' and method 'completeInfo'");
    target.llCompleteInfoActSafeRail = Utils.castView(view, R.id.ll_complete_info_act_safe_rail, "field 'llCompleteInfoActSafeRail'", LinearLayout.class);
    viewCompleteInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeInfo();
      }
    });
    // ll_order has only a click method and no field, so only its view reference and listener are
    // stored.
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'order'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
  }

  @Override
  public void unbind() {
    SafeRailActivity target = this.target;
    // The target is copied to a local and the field cleared first, so a second unbind fails here
    // instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the bound views.
    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tvTimeActSafeRail = null;
    target.tvMineSafeActSafeRail = null;
    target.tvTotalSafeActSafeRail = null;
    target.tvMyThingActSafeRail = null;
    target.llThingUploadActSafeRail = null;
    target.llSafeActSafeRail = null;
    target.llPointActSafeRail = null;
    target.llPointMallActSafeRail = null;
    target.llCompleteInfoActSafeRail = null;

    // Removing each listener drops the view's path back to the target through the anonymous
    // listener.
    viewBackHeader.setOnClickListener(null);
    viewBackHeader = null;
    viewThingUpload.setOnClickListener(null);
    viewThingUpload = null;
    viewSafe.setOnClickListener(null);
    viewSafe = null;
    viewPoint.setOnClickListener(null);
    viewPoint = null;
    viewPointMall.setOnClickListener(null);
    viewPointMall = null;
    viewCompleteInfo.setOnClickListener(null);
    viewCompleteInfo = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
