/*
 * Lists the first and last train times for each station in a ListView, led by one header row.
 * Position 0 is the header, and each later position p shows the station stored at index p - 1 of
 * the list. Rows are striped grey and white, and the header's divider is drawn in an accent color.
 * Each recycled row keeps its child views in a HoldView stored as the row's tag.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LineMonmentBean;

import java.util.List;

public class TimetableAdapter extends BaseAdapter {


    Activity activity;

    private List<LineMonmentBean> datalist;

    public TimetableAdapter(Activity activity, List<LineMonmentBean> datalist) {
        this.activity = activity;
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        // One row more than the list holds, for the header; an empty list still gives one row,
        // showing only the header.
        return datalist.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HoldView holdView;
        // A new row is inflated and its views stored in the tag only when nothing is recycled; a
        // recycled row brings its HoldView back through getTag.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_route_detail, null);
            holdView.tv_direction = (TextView) convertView.findViewById(R.id.tv_direction);
            holdView.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            holdView.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            holdView.line = (TextView) convertView.findViewById(R.id.tv_line);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }

        // Even positions, the header included, get the grey background and odd ones white, so
        // position 3, which shows list index 2, is white.
        if(position%2==0){
            holdView.tv_direction.setBackgroundResource(R.color.time_hui);
            holdView.tv_start_time.setBackgroundResource(R.color.time_hui);
            holdView.tv_end_time.setBackgroundResource(R.color.time_hui);
        } else {
            holdView.tv_direction.setBackgroundResource(R.color.white);
            holdView.tv_start_time.setBackgroundResource(R.color.white);
            holdView.tv_end_time.setBackgroundResource(R.color.white);
        }

        // Only the header's divider view takes the accent color; every data row gets the light
        // grey one.
        if(position == 0){
            holdView.line.setBackgroundColor(Color.parseColor("#30d8fa"));
        } else {
            holdView.line.setBackgroundColor(Color.parseColor("#EAECEE"));
        }


        // Both branches set the text colors because a recycled header row can be reused as a data
        // row, and the reverse.
        if(position == 0){
            holdView.tv_direction.setText("车站");
            holdView.tv_start_time.setText("首班");
            holdView.tv_end_time.setText("末班");
            holdView.tv_start_time.setTextColor(activity.getResources().getColor(R.color.tv_3));
            holdView.tv_end_time.setTextColor(activity.getResources().getColor(R.color.tv_3));
        } else {

            holdView.tv_direction.setText(datalist.get(position-1).getName());
            holdView.tv_start_time.setText(datalist.get(position-1).getStartMoment());
            holdView.tv_end_time.setText(datalist.get(position-1).getEndMoment());
            holdView.tv_start_time.setTextColor(activity.getResources().getColor(R.color.darkgrey));
            holdView.tv_end_time.setTextColor(activity.getResources().getColor(R.color.darkgrey));
        }



        return convertView;
    }

    class HoldView {
        TextView tv_direction;
        TextView tv_start_time;
        TextView tv_end_time;
        TextView line;
    }
}
