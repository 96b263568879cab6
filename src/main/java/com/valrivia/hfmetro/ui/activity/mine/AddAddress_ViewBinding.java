/*
 * Binds the address form's layout to the activity. Each view is looked up by id under the given
 * root and cast into the activity's fields. Five views get debouncing listeners that all call
 * onViewClicked, where the view id picks the action: the back arrow, save text, city text, default
 * switch and delete button. unbind clears every field and listener and throws if called again.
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

public class AddAddress_ViewBinding implements Unbinder {
  private AddAddress target;

  /**
   * This and the four fields below hold clickable views only so unbind can detach their listeners.
   */
  private View backHeaderView;

  private View tvRView;

  private View tvCityView;

  private View iv1View;

  private View bntDedlView;

  public AddAddress_ViewBinding(AddAddress target) {
    // Uses the window's decor view as root, which only finds the form once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddress_ViewBinding(final AddAddress target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because it serves both as a field and as a listener target; a
    // missing id throws with the quoted field and method names.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    backHeaderView = view;
    // Passes the tapped view to onViewClicked; the debouncing drops a repeat tap that comes right
    // after the first, in addition to the activity's own anti-shake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and not kept here.
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_dedl, "field 'bnt_dedl' and method 'onViewClicked'");
    target.bnt_dedl = Utils.castView(view, R.id.bnt_dedl, "field 'bnt_dedl'", Button.class);
    bntDedlView = view;
    // The delete button is bound in every mode, although onCreate only makes it visible for
    // editing, so the layout must always contain it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddress target = this.target;
    // Clearing target before the fields means a second unbind fails here instead of reaching views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tvR = null;
    target.edName = null;
    target.edPhone = null;
    target.tvCity = null;
    target.edAddress = null;
    target.iv1 = null;
    target.bnt_dedl = null;

    // Detaching the listeners keeps a late click from calling onViewClicked on an activity whose
    // fields are now null.
    backHeaderView.setOnClickListener(null);
    backHeaderView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    bntDedlView.setOnClickListener(null);
    bntDedlView = null;
  }
}
