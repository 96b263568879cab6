/*
 * Lists the user's collected stations. Each row shows a station title, a cancel control and,
 * nested inside, one block per line serving that station with one sub-row per station on that
 * line. A tap on cancel is forwarded with the row's position to the UndataAdapter set by the
 * caller; the adapter itself does not remove any data.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LineListBean;
import com.valrivia.hfmetro.bean.StationListBean;
import com.valrivia.hfmetro.bean.StationMapListBean;

public class MyCollectionAdapter extends BaseRecyclerAdapter<StationListBean, MyCollectionAdapter.HomeView> {

    LayoutInflater inflater;
    Activity activity;
    /**
     * While this is null, cancel taps are ignored.
     */
    UndataAdapter undataAdapter;

    public void setUndataAdapter(UndataAdapter undataAdapter) {
        this.undataAdapter = undataAdapter;
    }

    public MyCollectionAdapter(Activity con) {
        super(con);
        inflater = LayoutInflater.from(con);
        activity = con;
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_station_collection, parent, false));
    }

    @Override
    public void onBind(final HomeView viewHolder, final int realPosition, StationListBean data) {
        viewHolder.tv_title.setText(data.getName());
        viewHolder.lay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (undataAdapter != null) {
                    // Passes the real data position, not the adapter position, so the receiver can
                    // index its own list directly.
                    undataAdapter.undataAdapter(v, realPosition);
                }
            }
        });
        addItem(viewHolder, realPosition, data);
    }

    /**
     * Builds one block per line in the station's line map list. The container is cleared first so
     * a recycled row does not keep blocks from its previous station.
     */
    void addItem(HomeView viewHolder, int realPosition, StationListBean data) {
        viewHolder.item.removeAllViews();
        for (int i = 0; i < data.getLineMapList().size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_small_staticon_one, null);
            LinearLayout lay_item = view.findViewById(R.id.lay_item);
            addItems(lay_item, i, data.getLineMapList().get(i));
            viewHolder.item.addView(view);

        }

    }

    /**
     * Receives the block's own container and the line index i as realPosition. It fills the
     * container with one sub-row for each station on that line.
     */
    void addItems(LinearLayout viewHolder, int realPosition, LineListBean data) {
        viewHolder.removeAllViews();
        for (int i = 0; i < data.getStationMapList().size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_small_staticon, null);
            View view_line = view.findViewById(R.id.view_line);
            TextView tvDian = view.findViewById(R.id.tv_num);
            tvDian.setText(data.getShortName());
            GradientDrawable myGrad = (GradientDrawable) tvDian.getBackground().mutate();
            myGrad.setColor(Color.parseColor("#" + data.getColor()));
            // Only the first sub-row of each line shows the badge. The others are INVISIBLE rather
            // than GONE, so they keep the badge's space and the station names stay aligned.
            tvDian.setVisibility(View.INVISIBLE);
            if (i == 0) {
                tvDian.setVisibility(View.VISIBLE);
            }
            // Each element of getStationMapList() is cast to StationMapListBean, so any other
            // element type fails here with a ClassCastException.
            StationMapListBean station = (StationMapListBean) data.getStationMapList().get(i);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(station.getName());
            TextView tv_time = view.findViewById(R.id.tv_time);
            // Shows the start and end times joined by a slash, for example "06:00/22:30".
            tv_time.setText(station.getStartMoment() + "/" + station.getEndMoment());
            viewHolder.addView(view);
        }
    }


    @Override
    public HomeView onCreateHead(View headView) {
        return new HomeView(headView);
    }

    public class HomeView extends RecyclerView.ViewHolder {
        LinearLayout item;
        LinearLayout lay_cancel;
        TextView tv_title;

        public HomeView(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.lay_item);
            lay_cancel = itemView.findViewById(R.id.lay_cancel);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Implemented by the caller to handle a cancel tap for the row at realPosition.
     */
    public interface UndataAdapter {
        void undataAdapter(View v, int realPosition);
    }
}
