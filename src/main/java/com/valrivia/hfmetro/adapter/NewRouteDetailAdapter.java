/*
 * Feeds a ListView with a line's direction timetable: row 0 is a fixed header (direction, first
 * train, last train) and each later row shows one direction's name and first and last times.
 * Header and data rows share one layout and differ only in text and colour.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LineDirectionBean;

import java.util.List;

public class NewRouteDetailAdapter extends BaseAdapter {
     Activity activity ;
    private List<LineDirectionBean> datalist;

    public NewRouteDetailAdapter(Activity activity, List<LineDirectionBean> datalist) {
        this.activity = activity;
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        // One extra row for the header, so an empty list still shows the header.
        return datalist.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not a bean, so callers cannot get the data from here.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        // A view holder stored in the tag saves the findViewById calls when ListView passes in a
        // recycled row.
        if(convertView == null){
            holdView = new HoldView();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_route_detail,null);
            holdView.tv_direction = (TextView)convertView.findViewById(R.id.tv_direction);
            holdView.tv_start_time = (TextView)convertView.findViewById(R.id.tv_start_time);
            holdView.tv_end_time = (TextView)convertView.findViewById(R.id.tv_end_time);
            convertView.setTag(holdView);
        }else{
            holdView = (HoldView)convertView.getTag();
        }
        // Both branches set the text and the time colours, because a recycled row may come from
        // the other kind; a header view reused for data would otherwise keep the tv_3 colour. The
        // direction text colour is set in neither branch.
        if(position == 0){
            holdView.tv_direction.setText("方向");
            holdView.tv_start_time.setText("首班时间");
            holdView.tv_end_time.setText("末班时间");
            holdView.tv_start_time.setTextColor(activity.getResources().getColor(R.color.tv_3));
            holdView.tv_end_time.setTextColor(activity.getResources().getColor(R.color.tv_3));
        }else{
            // Shifted by one for the header: position 1 reads datalist[0].
            holdView.tv_direction.setText(datalist.get(position-1).getDirectionName());
            holdView.tv_start_time.setText(datalist.get(position-1).getStartMoment());
            holdView.tv_end_time.setText(datalist.get(position-1).getEndMoment());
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
