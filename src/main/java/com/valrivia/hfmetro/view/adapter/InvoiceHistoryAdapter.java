/*
 * Inflates invoice-history rows for a list of String items, and each row holder binds four text
 * views from the row layout.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;

public class InvoiceHistoryAdapter extends BaseRecyclerAdapter<String, InvoiceHistoryAdapter.HoldView> {
    Context context;
    LayoutInflater inflater;

    public InvoiceHistoryAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The four fields are filled by ButterKnife.bind through the generated binding class.
     */
    class HoldView extends RecyclerView.ViewHolder {

        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;

        public HoldView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row, while parent still supplies the
        // layout params.
        return new HoldView(inflater.inflate(R.layout.item_invoice_history, parent, false));
    }

    @Override
    public void onBind(HoldView holder, final int realPosition, final String data) {

    }


}
