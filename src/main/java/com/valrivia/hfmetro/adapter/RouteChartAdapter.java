/*
 * Lists stations in a ListView, each showing its name and road, with the bus line added when there
 * is one. The type given at construction decides whether the right-hand icon shows on each row.
 * Rows are recycled through a holder stored as the view's tag.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.StationLevelBean;

import java.util.List;

public class RouteChartAdapter extends BaseAdapter {
    Activity activity;
    private List<StationLevelBean> datalist;
    int type;
    public RouteChartAdapter(Activity activity, List<StationLevelBean> datalist,int type) {
        this.activity = activity;
        this.datalist=datalist;
        this.type=type;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        // A new row is inflated and its child views are looked up once; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            holdView=new HoldView();
            // Because the parent is null, layout params on the root of item_route_detail2 are not
            // applied to the row.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_route_detail2, null);
            holdView.tv_name= convertView.findViewById(R.id.tv_name);
            holdView.tv_content= convertView.findViewById(R.id.tv_content);
            holdView.iv_yuan=convertView.findViewById(R.id.iv_yuan);
            holdView.icon_right=convertView.findViewById(R.id.icon_right);
            convertView.setTag(holdView);
        }else{
            holdView= (HoldView) convertView.getTag();
        }
        // Visibility is set on every call, not only when a row is inflated, because a recycled row
        // keeps whatever was last set.
        if(type==1){
            holdView.icon_right.setVisibility(View.VISIBLE);
        }else{
            holdView.icon_right.setVisibility(View.GONE);
        }
            holdView.tv_name.setText(datalist.get(position).getName());
            String road=datalist.get(position).getRoad();
            String busLine="";
            // Example: road "A" with busLine "12" gives "A  公交路线:12", while a null or empty
            // busLine leaves only "A". A null road would show as "null".
            if(datalist.get(position).getBusLine()!=null&&!datalist.get(position).getBusLine().equals("")) {
                busLine = "  公交路线:" + datalist.get(position).getBusLine();
            }
            holdView.tv_content.setText(road+busLine);

        return convertView;
    }
    class HoldView{
        TextView tv_name;
        TextView tv_content;

        ImageView iv_yuan,icon_right;
    }
}
