/*
 * Shows a timetable of first and last departure times for each direction. A fixed heading row
 * comes first, followed by one row per StationBasicInfo. Position 0 is the heading, and every
 * later position maps to datalist index position-1. Rows are recycled through a holder stored as
 * the view's tag.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.StationBasicInfo;

import java.util.List;

public class RouteDetailAdapter extends BaseAdapter {
    Activity activity;
    private List<StationBasicInfo> datalist;
    public RouteDetailAdapter(Activity activity, List<StationBasicInfo> datalist) {
        this.activity = activity;
        this.datalist=datalist;
    }
    /**
     * An empty list still gives a count of 1, so the heading row always shows.
     */
    @Override
    public int getCount() {

        // one extra row for the header
        return datalist.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a list item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            holdView=new HoldView();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_route_detail, null);
            holdView.tv_direction= convertView.findViewById(R.id.tv_direction);
            holdView.tv_start_time= convertView.findViewById(R.id.tv_start_time);
            holdView.tv_end_time=convertView.findViewById(R.id.tv_end_time);
            convertView.setTag(holdView);
        }else{
            holdView= (HoldView) convertView.getTag();
        }
        // Both branches set the text and both time colours, because a recycled view may come from
        // either kind of row. For example, position 3 shows datalist.get(2).
        if(position==0){
            holdView.tv_direction.setText("方向");
            holdView.tv_start_time.setText("首班时间");
            holdView.tv_end_time.setText("末班时间");
            // Neither branch sets the direction column's colour, so it keeps the colour from the
            // layout.
            holdView.tv_start_time.setTextColor(activity.getResources().getColor(R.color.tv_3));
            holdView.tv_end_time.setTextColor(activity.getResources().getColor(R.color.tv_3));

        }else{
            holdView.tv_direction.setText(datalist.get(position-1).getDirection());
            holdView.tv_start_time.setText(datalist.get(position-1).getStarts());
            holdView.tv_end_time.setText(datalist.get(position-1).getEnds());
            holdView.tv_start_time.setTextColor(activity.getResources().getColor(R.color.darkgrey));
            holdView.tv_end_time.setTextColor(activity.getResources().getColor(R.color.darkgrey));
        }
        return convertView;
    }
    class HoldView{
        TextView tv_direction;
        TextView tv_start_time;
        TextView tv_end_time;
    }
}
