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

/** Binds the views of a SelectionRouteActivity to its fields and sends clicks to onClick. */
public class SelectionRouteActivity_ViewBinding implements Unbinder {
  private SelectionRouteActivity target;

  private View view_cancel;

  @UiThread
  public SelectionRouteActivity_ViewBinding(SelectionRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionRouteActivity_ViewBinding(final SelectionRouteActivity target, View source) {
    this.target = target;

    View view;
    target.letterListView = Utils.findRequiredViewAsType(source, R.id.cityLetterListView, "field 'letterListView'", MyLetterListView.class);
    target.mCityLit = Utils.findRequiredViewAsType(source, R.id.public_allcity_list, "field 'mCityLit'", ListView.class);
    target.list_line = Utils.findRequiredViewAsType(source, R.id.list_line, "field 'list_line'", ListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view_cancel = view;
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
    SelectionRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterListView = null;
    target.mCityLit = null;
    target.list_line = null;
    target.etSearch = null;
    target.llSearch = null;

    view_cancel.setOnClickListener(null);
    view_cancel = null;
  }
}
