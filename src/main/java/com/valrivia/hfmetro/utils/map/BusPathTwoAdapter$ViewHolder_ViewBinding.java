/*
 * Looks up each view the adapter's ViewHolder needs in the inflated row and stores it in the
 * holder's package-private fields, then sets those fields back to null on unbind. The constructor
 * has to run on the row view before onBindViewHolder reads any field. unbind works once per
 * instance: it clears its own target reference, so a second call throws.
 */
package com.valrivia.hfmetro.utils.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class BusPathTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusPathTwoAdapter.ViewHolder target;

  /**
   * Every lookup is required. The quoted description names the field, so a view missing from the
   * layout, or one of the wrong type, fails here under that name instead of surfacing later as a
   * null field. busDirIconUp and busDirIconDown are fetched as plain View because the adapter only
   * changes their visibility and background.
   */
  public BusPathTwoAdapter$ViewHolder_ViewBinding(BusPathTwoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvHuanchen = Utils.findRequiredViewAsType(source, R.id.tv_huanchen, "field 'tvHuanchen'", TextView.class);
    target.layHuanchen = Utils.findRequiredViewAsType(source, R.id.lay_huanchen, "field 'layHuanchen'", LinearLayout.class);
    target.busDirIconUp = Utils.findRequiredView(source, R.id.bus_dir_icon_up, "field 'busDirIconUp'");
    target.busDirIcon1 = Utils.findRequiredViewAsType(source, R.id.bus_dir_icon1, "field 'busDirIcon1'", ImageView.class);
    target.busDirIcon2 = Utils.findRequiredViewAsType(source, R.id.bus_dir_icon2, "field 'busDirIcon2'", ImageView.class);
    target.busDirIconDown = Utils.findRequiredView(source, R.id.bus_dir_icon_down, "field 'busDirIconDown'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.busNavi = Utils.findRequiredViewAsType(source, R.id.bus_navi, "field 'busNavi'", TextView.class);
    target.busStationNum = Utils.findRequiredViewAsType(source, R.id.bus_station_num, "field 'busStationNum'", TextView.class);
    target.busExpandImage = Utils.findRequiredViewAsType(source, R.id.bus_expand_image, "field 'busExpandImage'", ImageView.class);
    target.stationinfo = Utils.findRequiredViewAsType(source, R.id.stationinfo, "field 'stationinfo'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", LinearLayout.class);
    target.expandContent = Utils.findRequiredViewAsType(source, R.id.expand_content, "field 'expandContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusPathTwoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind stops at the check above
    // rather than nulling the fields a second time.
    this.target = null;

    target.tvHuanchen = null;
    target.layHuanchen = null;
    target.busDirIconUp = null;
    target.busDirIcon1 = null;
    target.busDirIcon2 = null;
    target.busDirIconDown = null;
    target.tvName = null;
    target.busNavi = null;
    target.busStationNum = null;
    target.busExpandImage = null;
    target.stationinfo = null;
    target.tvTime = null;
    target.layTime = null;
    target.expandContent = null;
  }
}
