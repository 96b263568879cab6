package com.valrivia.hfmetro.activity.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.hykj.citylistmaster.view.MyLetterListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

/** Binds the views of a SelectionRouteList to its fields and sends clicks to onClick. */
public class SelectionRouteList_ViewBinding implements Unbinder {
  private SelectionRouteList target;

  private View view_rl_left;

  @UiThread
  public SelectionRouteList_ViewBinding(SelectionRouteList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionRouteList_ViewBinding(final SelectionRouteList target, View source) {
    this.target = target;

    View view;
    target.mCityLit = Utils.findRequiredViewAsType(source, R.id.public_allcity_list, "field 'mCityLit'", ListView.class);
    target.letterListView = Utils.findRequiredViewAsType(source, R.id.cityLetterListView, "field 'letterListView'", MyLetterListView.class);
    target.list_line = Utils.findRequiredViewAsType(source, R.id.list_line, "field 'list_line'", ListView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view_rl_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionRouteList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityLit = null;
    target.letterListView = null;
    target.list_line = null;
    target.llSearch = null;
    target.etSearch = null;

    view_rl_left.setOnClickListener(null);
    view_rl_left = null;
  }
}
