/*
 * Fills tv1, tv2, tv3 and tvFee of the invoice-history holder by id and nulls them on unbind,
 * which throws if called twice.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class InvoiceHistoryAdapter$HoldView_ViewBinding implements Unbinder {
  private InvoiceHistoryAdapter.HoldView target;

  public InvoiceHistoryAdapter$HoldView_ViewBinding(InvoiceHistoryAdapter.HoldView target,
      View source) {
    this.target = target;

    // Each id must exist as a TextView in the item layout, or the lookup throws.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceHistoryAdapter.HoldView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvFee = null;
  }
}
