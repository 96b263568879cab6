/*
 * Binds the map input screen's views to MapInputActivity fields and wires four click handlers,
 * then undoes all of it on unbind. The constructor looks up each view under a root view, which is
 * the window's decor view by default, and stores it in the activity's matching field. For the
 * home, company, back and history-delete views it also attaches a debouncing listener that calls
 * choiceHome, choiceCompany, back or deleteHistory. It keeps those four views in its own fields so
 * unbind can detach their listeners after clearing the activity's fields. unbind may run only
 * once; a second call throws.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class MapInputActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value means the bindings were
   * already released.
   */
  private MapInputActivity target;

  /**
   * The same view object is also stored in target.llHomeActMapInput; unbind nulls that field
   * first, so this reference is what lets it remove the listener.
   */
  private View homeView;

  private View companyView;

  private View backView;

  private View historyDeleView;

  @UiThread
  public MapInputActivity_ViewBinding(MapInputActivity target) {
    // The decor view is the lookup root, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapInputActivity_ViewBinding(final MapInputActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // that drops or retypes any of these ids fails here at bind time rather than later.
    target.etActMapInput = Utils.findRequiredViewAsType(source, R.id.et_act_map_input, "field 'etActMapInput'", EditText.class);
    target.topSearchLayout = Utils.findRequiredViewAsType(source, R.id.top_search_layout, "field 'topSearchLayout'", LinearLayout.class);
    View view;
    // A view that also has a click handler is fetched as a plain View, then cast separately and
    // kept in a local, so the listener can be attached and the view remembered for unbind. The
    // description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_home_act_map_input, "field 'llHomeActMapInput' and method 'choiceHome'");
    target.llHomeActMapInput = Utils.castView(view, R.id.ll_home_act_map_input, "field 'llHomeActMapInput'", LinearLayout.class);
    homeView = view;
    // The anonymous listener holds target, which is captured as a final parameter, so the view
    // keeps the activity reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_act_map_input, "field 'llCompanyActMapInput' and method 'choiceCompany'");
    target.llCompanyActMapInput = Utils.castView(view, R.id.ll_company_act_map_input, "field 'llCompanyActMapInput'", LinearLayout.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCompany();
      }
    });
    // Views bound without a listener are only stored; just four views on this screen get click
    // handlers.
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_act_map_input, "field 'recyclerView'", RecyclerView.class);
    target.rlHistoryActMapInput = Utils.findRequiredViewAsType(source, R.id.rl_history_act_map_input, "field 'rlHistoryActMapInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvHomeActMapInput = Utils.findRequiredViewAsType(source, R.id.tv_home_act_map_input, "field 'tvHomeActMapInput'", TextView.class);
    target.tvCompanyActMapInput = Utils.findRequiredViewAsType(source, R.id.tv_company_act_map_input, "field 'tvCompanyActMapInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_dele, "field 'tvHistoryDele' and method 'deleteHistory'");
    target.tvHistoryDele = Utils.castView(view, R.id.tv_history_dele, "field 'tvHistoryDele'", TextView.class);
    historyDeleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistory();
      }
    });
    target.tvAddressActMapInput = Utils.findRequiredViewAsType(source, R.id.tv_address_act_map_input, "field 'tvAddressActMapInput'", TextView.class);
    target.llMyPositionActMapInput = Utils.findRequiredViewAsType(source, R.id.ll_my_position_act_map_input, "field 'llMyPositionActMapInput'", LinearLayout.class);
    target.llHomeCompanyActMapInput = Utils.findRequiredViewAsType(source, R.id.ll_home_company_act_map_input, "field 'llHomeCompanyActMapInput'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapInputActivity target = this.target;
    // Guards against a double unbind; target is nulled on the line below, so any second call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views, and any later use of a
    // field fails with a NullPointerException.
    target.etActMapInput = null;
    target.topSearchLayout = null;
    target.llHomeActMapInput = null;
    target.llCompanyActMapInput = null;
    target.tvHistory = null;
    target.recyclerView = null;
    target.rlHistoryActMapInput = null;
    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tvHomeActMapInput = null;
    target.tvCompanyActMapInput = null;
    target.tvHistoryDele = null;
    target.tvAddressActMapInput = null;
    target.llMyPositionActMapInput = null;
    target.llHomeCompanyActMapInput = null;

    // The four stored views are never null here, because the constructor either set each one or
    // threw. Each listener is cleared before its reference is dropped.
    homeView.setOnClickListener(null);
    homeView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    backView.setOnClickListener(null);
    backView = null;
    historyDeleView.setOnClickListener(null);
    historyDeleView = null;
  }
}
