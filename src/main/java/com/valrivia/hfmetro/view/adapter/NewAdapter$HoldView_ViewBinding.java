/*
 * Wires the twelve view fields of a NewAdapter.HoldView to the views in its row and later clears
 * them. The constructor looks each view up by id in source and casts it to the field's type.
 * unbind then nulls every field and drops the holder, so a second call throws.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class NewAdapter$HoldView_ViewBinding implements Unbinder {
  private NewAdapter.HoldView target;

  public NewAdapter$HoldView_ViewBinding(NewAdapter.HoldView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and the message names the field string. Because of this, the row layout must contain
    // every one of these ids with a matching view class.
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", LinearLayout.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.lay3 = Utils.findRequiredViewAsType(source, R.id.lay3, "field 'lay3'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewAdapter.HoldView target = this.target;
    // Guarding on target makes unbind one-shot: the first call clears it, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tv11 = null;
    target.tvTime1 = null;
    target.lay1 = null;
    target.tv22 = null;
    target.tvTime2 = null;
    target.iv2 = null;
    target.lay2 = null;
    target.tv33 = null;
    target.rv = null;
    target.tvTime3 = null;
    target.lay3 = null;
    target.lay = null;
  }
}
