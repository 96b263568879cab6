/*
 * Binds the seven views of one list row to the fields of a NewBound.MyAdapter.HoldView and
 * releases them again. The constructor looks up each id under the given source view and casts it
 * to its field's type. unbind clears the same seven fields and can run only once.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class NewBound$MyAdapter$HoldView_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, so a second unbind call throws instead of
   * clearing twice.
   */
  private NewBound.MyAdapter.HoldView target;

  public NewBound$MyAdapter$HoldView_ViewBinding(NewBound.MyAdapter.HoldView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes Utils fail with a
    // message naming the field. So the item_one layout inflated in NewBound must contain all seven
    // ids.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewBound.MyAdapter.HoldView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.iv1 = null;
    target.tvStatus = null;
    target.tvDelete = null;
    target.itemLayout = null;
  }
}
