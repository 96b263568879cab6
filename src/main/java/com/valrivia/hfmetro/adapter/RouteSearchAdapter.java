/*
 * Shows a list of RouteSearchBean start/end pairs through BaseRecyclerAdapter, one item_search row
 * each, labelled start→end. Tapping a row opens TransferDetailActivity with both station ids and
 * both names.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.transfer.TransferDetailActivity;
import com.valrivia.hfmetro.bean.RouteSearchBean;

public class RouteSearchAdapter extends BaseRecyclerAdapter<RouteSearchBean,RouteSearchAdapter.HoldView>{

    Activity activity;
    LayoutInflater inflater;

    public RouteSearchAdapter(Activity context) {
        super(context);
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RouteSearchAdapter.HoldView onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row the RecyclerView's layout params without
        // attaching it, since RecyclerView attaches the row itself.
        return new RouteSearchAdapter.HoldView(inflater.inflate(R.layout.item_search,parent,false));
    }

    @Override
    public void onBind(RouteSearchAdapter.HoldView viewHolder, int realPosition, final RouteSearchBean data) {
        viewHolder.tv_name.setText(data.getStarname()+"→"+data.getEndname());
       // Only the lay container takes the click; the listener captures the bean bound here and is
       // replaced on every bind, so a recycled row opens the pair it now shows.
       viewHolder.lay.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent =new Intent(activity, TransferDetailActivity.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               intent.putExtra("starid",data.getStarid());
               intent.putExtra("endid",data.getEndid());
               intent.putExtra("starname",data.getStarname());
               intent.putExtra("endname",data.getEndname());
               activity.startActivity(intent);
           }
       });

    }

    class HoldView extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout lay;
        public HoldView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            lay = itemView.findViewById(R.id.lay);
        }
    }

}
