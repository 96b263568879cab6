/*
 * Shows feedback entries as one-line text rows. The base adapter holds the data and calls
 * onCreateHolder and onBind for each item.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.FeedBackBean;

@SuppressWarnings("FieldCanBeLocal")
public class FeedBackAdapter extends BaseRecyclerAdapter<FeedBackBean, FeedBackAdapter.HoldView> {

    Context context;
    LayoutInflater inflater;

    /**
     * The inflater is created once from the context and reused for every new row.
     */
    public FeedBackAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates into parent without attaching it, so the row gets the parent's layout params,
        // and RecyclerView adds the view itself.
        return new HoldView(inflater.inflate(R.layout.item_feed_back, parent, false));
    }

    @Override
    public void onBind(HoldView holder, int position, FeedBackBean entity) {
        // Only the content text of each entry is shown.
        holder.tv1.setText(entity.getContent());
    }

    class HoldView extends RecyclerView.ViewHolder {

        TextView tv1;

        public HoldView(View itemView) {
            super(itemView);
            tv1= itemView.findViewById(R.id.tv1);
        }
    }

}
