/*
 * Supplies station rows from datalist to an AdapterView, one item_route row each, showing the
 * name, a start/end time and a fixed line icon. Rows are recycled through a HoldView kept in the
 * row's tag, so each bind resets the badge container before refilling it. Transfer stations get
 * one coloured badge per line from point(), while other stations hide the container. Tapping a row
 * opens NewRouteDetail for that station with the lineid given to the constructor.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.routequery.NewRouteDetail;
import com.valrivia.hfmetro.bean.LineListBean;
import com.valrivia.hfmetro.bean.StationListBean;

import java.util.List;

public class RouteQueryAdapter extends BaseAdapter {
    Activity activity;
    private List<StationListBean> datalist;
    String type;
    String lineid;
    /**
     * datalist is stored without copying, so getCount and each bind read its current contents.
     */
    public RouteQueryAdapter(Activity activity, String type, List<StationListBean> datalist,String lineid) {

        this.activity = activity;
        this.type = type;
        this.datalist = datalist;
        this.lineid = lineid;
    }

    @Override
    public int getCount() {
        return datalist.size();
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
    public View getView( int position, View convertView, ViewGroup parent) {

        HoldView holdView = null;
        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // the tag gives the child views without another findViewById.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_route, null);
            holdView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holdView.iv_xian = (ImageView) convertView.findViewById(R.id.iv_xian);
            holdView.items = (LinearLayout) convertView.findViewById(R.id.items);
            holdView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();

        }
        // The container is made visible and emptied first because a recycled row may still be
        // hidden or carry the previous station's badges.
        holdView.items.setVisibility(View.VISIBLE);
        holdView.items.removeAllViews();
        if(datalist.get(position).getIsTransfer()==0){//不是换乘站
            holdView.items.setVisibility(View.GONE);
        }else{
            point(holdView.items,datalist.get(position).getLineMapList());
        }

        holdView.tv_name.setText( datalist.get(position).getName());
        // Start and end are joined with a slash, e.g. values 0600 and 2230 show as 0600/2230.
        holdView.tv_time.setText( datalist.get(position).getStartMoment()+"/"+datalist.get(position).getEndMoment());
        holdView.iv_xian.setImageResource(R.mipmap.zhiying_hong);
        // A new listener replaces the old one on each bind, so a recycled row opens the station it
        // now shows; "from" is always sent as "1".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, NewRouteDetail.class);
                intent.putExtra("title",datalist.get(position).getName());
                intent.putExtra("id",datalist.get(position).getId());
                intent.putExtra("lineid",lineid);
                intent.putExtra("from","1");
                activity.startActivity(intent);
            }
        });


        return convertView;
    }

    class HoldView {
        TextView tv_name, tv_num, tv_statc,tv_time;
        ImageView iv_xian;

        LinearLayout items;
    }

    /**
     * Adds one add_route badge per line to item, each showing the line's short name on a
     * background filled with the line's colour; an empty list leaves item empty.
     */
    public void point(LinearLayout item, final List<LineListBean> datelist) {
        item.removeAllViews();
        View v = null;
        TextView tv_yuan;
        LinearLayout layout;
        if (datelist.size() > 0) {
            for (int i = 0; i < datelist.size(); i++) {
                v = LayoutInflater.from(activity).inflate(R.layout.add_route, null);
                v.setTag(i);
                tv_yuan = (TextView) v.findViewById(R.id.tv_yuan);
                layout = (LinearLayout) v.findViewById(R.id.ll_xian);
                // mutate() gives this badge its own drawable state, so setting its colour does not
                // change other badges that share the same background resource.
                GradientDrawable myGrad = (GradientDrawable)tv_yuan.getBackground().mutate();
                tv_yuan.setText(datelist.get(i).getShortName());
                // The colour is stored without the hash, e.g. FF0000 becomes #FF0000; a value
                // Color.parseColor cannot read throws IllegalArgumentException.
                myGrad.setColor(Color.parseColor("#"+datelist.get(i).getColor()));
                item.addView(v);

            }
        }
    }


}
