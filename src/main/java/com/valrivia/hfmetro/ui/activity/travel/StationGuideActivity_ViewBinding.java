/*
 * Connects a StationGuideActivity to its layout. The constructor looks up each annotated view by
 * id, assigns it to the matching activity field, and wires two click listeners; unbind() reverses
 * all of this. The two private View fields keep the clickable views so unbind() can still detach
 * their listeners after it has nulled the activity's fields. The activity must have set its
 * content view before construction, and unbind() may run only once.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class StationGuideActivity_ViewBinding implements Unbinder {
  private StationGuideActivity target;

  private View view7f090177;

  private View view7f090182;

  /**
   * The window's decor view is the search root, so every required id must already be in the
   * inflated content view; a missing id makes the lookup fail here instead of later.
   */
  public StationGuideActivity_ViewBinding(StationGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StationGuideActivity_ViewBinding(final StationGuideActivity target, View source) {
    this.target = target;

    View view;
    target.rvLineActStation = Utils.findRequiredViewAsType(source, R.id.rv_line_act_station, "field 'rvLineActStation'", RecyclerView.class);
    target.rvStationActStation = Utils.findRequiredViewAsType(source, R.id.rv_station_act_station, "field 'rvStationActStation'", RecyclerView.class);
    // Looked up as a plain View first so the same instance can be cast to the field type, stored
    // for listener removal, and given the back() click handler.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    // The debouncing listener drops a click that follows too closely on an earlier one before
    // calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.etActStationGuide = Utils.findRequiredViewAsType(source, R.id.et_act_station_guide, "field 'etActStationGuide'", EditText.class);
    // The clear icon follows the same pattern as the back icon: it is found, cast, stored and
    // routed to clear().
    view = Utils.findRequiredView(source, R.id.iv_clear_act_station_guide, "field 'ivClearActStationGuide' and method 'clear'");
    target.ivClearActStationGuide = Utils.castView(view, R.id.iv_clear_act_station_guide, "field 'ivClearActStationGuide'", ImageView.class);
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    StationGuideActivity target = this.target;
    // Copying the field to a local and nulling it right after makes a second call fail with this
    // exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLineActStation = null;
    target.rvStationActStation = null;
    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.etActStationGuide = null;
    target.ivClearActStationGuide = null;

    // Detaching matters because each anonymous listener captured the final target, so a view still
    // holding one would keep the activity reachable.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
  }
}
