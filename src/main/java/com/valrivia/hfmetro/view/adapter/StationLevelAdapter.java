/*
 * Binds station-level entries into rows of the item_station_level layout, with the name in the
 * first text view and the road plus any bus line in the second; onBind receives the entry for its
 * position as a parameter.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.StationInfoDetail;

import java.util.ArrayList;
import java.util.List;

public class StationLevelAdapter extends BaseRecyclerAdapter<StationInfoDetail.DataBean.StationLevelListBean.ListBean, StationLevelAdapter.HoldView> {


    Context context;
    LayoutInflater inflater;
    /**
     * setList stores the caller's list reference itself, not a copy, so later changes to that list
     * show through getList.
     */
    List<StationInfoDetail.DataBean.StationLevelListBean.ListBean>list = new ArrayList<>();

    public List<StationInfoDetail.DataBean.StationLevelListBean.ListBean> getList() {
        return list;
    }

    public void setList(List<StationInfoDetail.DataBean.StationLevelListBean.ListBean> list) {
        this.list = list;
    }

    public StationLevelAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the row take its layout params from the RecyclerView
        // while RecyclerView itself attaches the view.
        return new HoldView(inflater.inflate(R.layout.item_station_level,parent,false));
    }

    @Override
    public void onBind(HoldView holder, int position, StationInfoDetail.DataBean.StationLevelListBean.ListBean item) {
        holder.tv1.setText(item.getName());
        String road = item.getRoad();
        String busLineSuffix;
        if (item.getBusLine() != null && !item.getBusLine().equals("")){
            busLineSuffix = "  公交路线:"+item.getBusLine();
        }else {
            busLineSuffix = "";
        }
        holder.tv2.setText(road + busLineSuffix);
    }


    class HoldView extends RecyclerView.ViewHolder {

        TextView tv1;
        TextView tv2;

        public HoldView(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
        }
    }
}
