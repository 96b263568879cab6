/*
 * Binds SubwayCircleActivity's seven view fields from a root view and wires debounced clicks on
 * the back, fens and activity tiles to back, fens and activityCircle. The three clickable views
 * are kept in fields so unbind can remove their listeners. unbind nulls the fields, clears the
 * target and refuses a second call with IllegalStateException.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class SubwayCircleActivity_ViewBinding implements Unbinder {
  private SubwayCircleActivity target;

  private View view7f090177;

  private View view7f090190;

  private View view7f090170;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set.
   */
  public SubwayCircleActivity_ViewBinding(SubwayCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubwayCircleActivity_ViewBinding(final SubwayCircleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    // The view is looked up once, cast into the field and kept, so the same reference can have its
    // listener removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_fens_act_subway_circle, "field 'ivFensActSubwayCircle' and method 'fens'");
    target.ivFensActSubwayCircle = Utils.castView(view, R.id.iv_fens_act_subway_circle, "field 'ivFensActSubwayCircle'", ImageView.class);
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fens();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_act_subway_circle, "field 'ivActivityActSubwayCircle' and method 'activityCircle'");
    target.ivActivityActSubwayCircle = Utils.castView(view, R.id.iv_activity_act_subway_circle, "field 'ivActivityActSubwayCircle'", ImageView.class);
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activityCircle();
      }
    });
    // The park image is bound as a field only; no click is wired to it here.
    target.ivParkActSubwayCircle = Utils.findRequiredViewAsType(source, R.id.iv_park_act_subway_circle, "field 'ivParkActSubwayCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubwayCircleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.ivFensActSubwayCircle = null;
    target.ivActivityActSubwayCircle = null;
    target.ivParkActSubwayCircle = null;

    // Listeners are detached so the views no longer call into the activity.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
  }
}
