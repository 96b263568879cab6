/*
 * Lists nearby metro stations, one row per JSON string supplied to the base adapter. Each string
 * is parsed for its "stationList" array into NearbySite objects, and the row's container is
 * rebuilt with one child view per site. Each child view shows a colored line badge, the station
 * name and a time, and a tap on it opens NewRouteDetail with that station's ids.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.routequery.NewRouteDetail;
import com.valrivia.hfmetro.bean.NearbySite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdapter extends BaseRecyclerAdapter<String,HomeAdapter.HomeView> {

    LayoutInflater inflater;
    Activity activity;
    public HomeAdapter(Activity con) {
        super(con);
        inflater=LayoutInflater.from(con);
        activity=con;
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_home,parent,false));
    }

    @Override
    public void onBind(HomeView viewHolder, int realPosition, String data) {
        try {
            // A JSONException from a malformed string or a missing "stationList" skips addItem, so
            // the row keeps whatever child views it had from its last binding.
            JSONObject jsonObject=new JSONObject(data);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<NearbySite> type for Gson at
            // runtime.
            Type type = new TypeToken<List<NearbySite>>() {
            }.getType();
            List<NearbySite> nearbyList=new ArrayList<>();
            nearbyList = gson.fromJson(jsonObject.getString("stationList"), type);
            addItem(viewHolder.item,nearbyList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public HomeView onCreateHead(View headView) {
        return new HomeView(headView);
    }
    public class HomeView extends RecyclerView.ViewHolder{
        LinearLayout item;
        public HomeView(View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.item);
        }
    }
    /**
     * Views are added in the same order as nearbyList, and an empty list leaves the container
     * empty.
     */
    public void    addItem(LinearLayout item, List<NearbySite> nearbyList){
        // Clearing first stops recycled rows from keeping children from an earlier station list.
        item.removeAllViews();
            for (final NearbySite site:nearbyList){
                View v= LayoutInflater.from(activity).inflate(R.layout.add_item,null);
                TextView view=v.findViewById(R.id.line);
                TextView tv_yuan=v.findViewById(R.id.tv_yuan);
                TextView tv_name=v.findViewById(R.id.tv_name);
                TextView tv_time=v.findViewById(R.id.tv_time);
                v.findViewById(R.id.lay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(activity, NewRouteDetail.class);
                        intent.putExtra("title",site.getStationName());
                        intent.putExtra("id",site.getStationId());
                        intent.putExtra("lineid",site.getLineId());
                        // Every station opened from this list carries "1" in the "from" extra.
                        intent.putExtra("from","1");
                        activity.startActivity(intent);
                    }
                });
                // mutate() gives this badge its own drawable state, so recoloring it leaves other
                // views that share the background resource unchanged.
                GradientDrawable myGrad=(GradientDrawable) tv_yuan.getBackground().mutate();
                tv_yuan.setText(site.getLineShortName());
                // The color is sent without the leading '#'; a value that Color.parseColor cannot
                // read throws IllegalArgumentException.
                myGrad.setColor(Color.parseColor("#"+site.getColorEncoding()));
                tv_name.setText(site.getStationName());
                tv_time.setText(site.getMoment());
                item.addView(v);

            }
        }
}
