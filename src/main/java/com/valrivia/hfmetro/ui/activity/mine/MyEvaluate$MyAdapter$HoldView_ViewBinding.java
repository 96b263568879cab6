/*
 * Attaches the four views of one evaluation row to a HoldView and detaches them again. The
 * constructor finds each view by id in the given row view and casts it to the field's type, and
 * fails when a view is missing or has another type. unbind sets the same four fields back to null.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.valrivia.hfmetro.R;

public class MyEvaluate$MyAdapter$HoldView_ViewBinding implements Unbinder {
  private MyEvaluate.MyAdapter.HoldView target;

  @UiThread
  public MyEvaluate$MyAdapter$HoldView_ViewBinding(MyEvaluate.MyAdapter.HoldView target,
      View source) {
    this.target = target;

    target.ivEvaluateGoods = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_goods, "field 'ivEvaluateGoods'", ImageView.class);
    target.ratingbar1 = Utils.findRequiredViewAsType(source, R.id.ratingbar1, "field 'ratingbar1'", RatingBar.class);
    target.etConfirmEvaluate = Utils.findRequiredViewAsType(source, R.id.et_confirm_evaluate, "field 'etConfirmEvaluate'", EditText.class);
    target.rvEvaluatePhoto = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_photo, "field 'rvEvaluatePhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluate.MyAdapter.HoldView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind may run only once: target is cleared before the fields, so a second call finds null
    // above and throws instead of clearing again.
    this.target = null;

    target.ivEvaluateGoods = null;
    target.ratingbar1 = null;
    target.etConfirmEvaluate = null;
    target.rvEvaluatePhoto = null;
  }
}
