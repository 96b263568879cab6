/*
 * A concrete BaseRecyclerAdapter for letter rows: the base keeps the rows, tap handling and
 * load-more footer, and this class only inflates item_apology_letter and fills each row's title
 * and date.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.ApologyLetterBean;
import com.valrivia.hfmetro.utils.DateUtils;

/**
 * Rows of the apology-letter list: title and date. Row taps go to the listener set by the screen.
 */
public class ApologyLetterAdapter extends BaseRecyclerAdapter<ApologyLetterBean, ApologyLetterAdapter.HoldView> {
    Context context;
    LayoutInflater inflater;

    public ApologyLetterAdapter(Context c) {
        super(c);
        context = c;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int type) {
        // Passing false keeps the inflater from attaching the row, because RecyclerView adds it
        // itself; the parent still supplies the layout params.
        return new HoldView(inflater.inflate(R.layout.item_apology_letter, parent, false));
    }

    @Override
    public void onBind(HoldView holder, int realPosition, ApologyLetterBean data) {
        holder.tv_title.setText(data.getTitle());
        // The pattern yyyy-MM-dd shows only the date of createTime, with no time of day.
        holder.tv_time.setText(DateUtils.getDateToString(data.getCreateTime(), "yyyy-MM-dd"));
    }

    class HoldView extends RecyclerView.ViewHolder {
        TextView tv_title, tv_time;

        public HoldView(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused each time the holder is bound
            // again.
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
