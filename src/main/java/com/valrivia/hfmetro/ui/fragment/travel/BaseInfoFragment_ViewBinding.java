/*
 * Connects the six annotated view fields of BaseInfoFragment to views in an inflated layout, and
 * clears them again. The constructor looks up each view by id and type. unbind sets every field to
 * null so the fragment no longer holds the views, and a second call to unbind throws.
 */
package com.valrivia.hfmetro.ui.fragment.travel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class BaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BaseInfoFragment target;

  public BaseInfoFragment_ViewBinding(BaseInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // description string names the field in the message.
    target.tvDescFraBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_desc_fra_base_info, "field 'tvDescFraBaseInfo'", TextView.class);
    target.tvTipsFraBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_tips_fra_base_info, "field 'tvTipsFraBaseInfo'", TextView.class);
    target.tvDirectionItemRvBaseinfo = Utils.findRequiredViewAsType(source, R.id.tv_direction_item_rv_baseinfo, "field 'tvDirectionItemRvBaseinfo'", TextView.class);
    target.tvStartTimeItemRvBaseinfo = Utils.findRequiredViewAsType(source, R.id.tv_start_time_item_rv_baseinfo, "field 'tvStartTimeItemRvBaseinfo'", TextView.class);
    target.tvEndTimeItemRvBaseinfo = Utils.findRequiredViewAsType(source, R.id.tv_end_time_item_rv_baseinfo, "field 'tvEndTimeItemRvBaseinfo'", TextView.class);
    target.rvFraBaseInfo = Utils.findRequiredViewAsType(source, R.id.rv_fra_base_info, "field 'rvFraBaseInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    target.tvDescFraBaseInfo = null;
    target.tvTipsFraBaseInfo = null;
    target.tvDirectionItemRvBaseinfo = null;
    target.tvStartTimeItemRvBaseinfo = null;
    target.tvEndTimeItemRvBaseinfo = null;
    target.rvFraBaseInfo = null;
  }
}
