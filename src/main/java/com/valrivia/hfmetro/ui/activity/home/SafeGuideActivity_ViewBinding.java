/*
 * Binds the views of SafeGuideActivity's layout into its fields by id and wires debounced taps on
 * the back icon, duty button, upload button and three menu rows to back(), guard(), sjub(), phb(),
 * wdhh() and hhsm(). All lookups run in the constructor and fail fast on a missing or mistyped
 * view. unbind() nulls every bound field and removes the six click listeners, and throws if called
 * a second time.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.valrivia.hfmetro.R;

public class SafeGuideActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by the first unbind(), which is how a second call is
   * detected.
   */
  private SafeGuideActivity target;

  /**
   * The six view fields below keep each clickable view so unbind() can detach its listener; views
   * bound without a click method are not kept.
   */
  private View view2131296631;

  private View view2131296383;

  private View view2131296390;

  private View view2131296808;

  private View view2131296827;

  private View view2131296790;

  public SafeGuideActivity_ViewBinding(SafeGuideActivity target) {
    // With only the activity given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SafeGuideActivity_ViewBinding(final SafeGuideActivity target, View source) {
    this.target = target;

    View view;
    // For views with a click method, lookup, cast, saving the view and attaching the listener
    // happen together, and the description string names both the field and the method in any
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    // DebouncingOnClickListener passes a tap to doClick only when no other tap is being handled,
    // on top of the activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvLocationActSafeGuide = Utils.findRequiredViewAsType(source, R.id.tv_location_act_safe_guide, "field 'tvLocationActSafeGuide'", TextView.class);
    target.tvTimeActSafeGuide = Utils.findRequiredViewAsType(source, R.id.tv_time_act_safe_guide, "field 'tvTimeActSafeGuide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_guard_act_safe_guide, "field 'btGuardActSafeGuide' and method 'guard'");
    target.btGuardActSafeGuide = Utils.castView(view, R.id.bt_guard_act_safe_guide, "field 'btGuardActSafeGuide'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guard();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_upload_act_safe_guide, "field 'btUploadActSafeGuide' and method 'sjub'");
    target.btUploadActSafeGuide = Utils.castView(view, R.id.bt_upload_act_safe_guide, "field 'btUploadActSafeGuide'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sjub();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phb_act_safe_guide, "field 'llPhbActSafeGuide' and method 'phb'");
    target.llPhbActSafeGuide = Utils.castView(view, R.id.ll_phb_act_safe_guide, "field 'llPhbActSafeGuide'", LinearLayout.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phb();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdhh_act_safe_guide, "field 'llWdhhActSafeGuide' and method 'wdhh'");
    target.llWdhhActSafeGuide = Utils.castView(view, R.id.ll_wdhh_act_safe_guide, "field 'llWdhhActSafeGuide'", LinearLayout.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wdhh();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hhsm_act_safe_guide, "field 'llHhsmActSafeGuide' and method 'hhsm'");
    target.llHhsmActSafeGuide = Utils.castView(view, R.id.ll_hhsm_act_safe_guide, "field 'llHhsmActSafeGuide'", LinearLayout.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hhsm();
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.view1ActSafeGuide = Utils.findRequiredView(source, R.id.view1_act_safe_guide, "field 'view1ActSafeGuide'");
    target.iv1ActSafeGuide = Utils.findRequiredViewAsType(source, R.id.iv1_act_safe_guide, "field 'iv1ActSafeGuide'", ImageView.class);
    // The map view is bound last; the activity calls mapView.onCreate only after binding, so this
    // field must be set by then.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    SafeGuideActivity target = this.target;
    // Fails loudly on a repeated unbind() instead of hitting null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tvLocationActSafeGuide = null;
    target.tvTimeActSafeGuide = null;
    target.btGuardActSafeGuide = null;
    target.btUploadActSafeGuide = null;
    target.llPhbActSafeGuide = null;
    target.llWdhhActSafeGuide = null;
    target.llHhsmActSafeGuide = null;
    target.view1ActSafeGuide = null;
    target.iv1ActSafeGuide = null;
    target.mapView = null;

    // Each listener holds the activity, so removing them lets the activity be collected after
    // unbinding.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
  }
}
