/*
 * Connects EditPhone's annotated view fields and its onViewClicked handler to the views under a
 * layout root, and undoes that wiring in unbind. The constructor looks up each id, casts the view
 * and assigns it to the matching field. For the back, code and submit views it also installs a
 * debouncing listener that forwards the tapped view to onViewClicked.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class EditPhone_ViewBinding implements Unbinder {
  private EditPhone target;

  private View ivBackHeaderView;

  private View btCodeView;

  private View btnView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or the
   * required-view lookups throw.
   */
  public EditPhone_ViewBinding(EditPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPhone_ViewBinding(final EditPhone target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", Button.class);
    btCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field in EditPhone, so only its listener is set, and the view is
    // kept in btnView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPhone target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tvPhone = null;
    target.edPhone = null;
    target.edCode = null;
    target.btCode = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // listener closures.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
