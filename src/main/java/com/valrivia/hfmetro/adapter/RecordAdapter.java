/*
 * Supplies the row, header and footer holders for a list of OrderBean records. All three use the
 * same HomeView type, which looks up its child views by id once, when it is built. The type and id
 * passed to the constructor are kept as fields next to the inflater and the activity.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.OrderBean;

public class RecordAdapter extends BaseRecyclerAdapter<OrderBean, RecordAdapter.HomeView> {
    LayoutInflater inflater;
    Activity activity;
    int type;
    int id;

    public RecordAdapter(Activity context,int type, int id) {
        super(context);

        inflater = LayoutInflater.from(context);
        this.activity = context;
        this.type = type;
        this.id = id;
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView attach the row itself while the parent's
        // layout params still apply.
        return new HomeView(inflater.inflate(R.layout.item_record_piao, parent, false));
    }
    @Override
    public void onBind(HomeView viewHolder, int realPosition, OrderBean data) {
    }
    @Override
    public HomeView onCreateHead(View headView) {
        // Wrapping the header in HomeView runs every lookup against the header view; ids it does
        // not contain leave those fields null.
        return new HomeView(headView);
    }

    @Override
    public HomeView onCreateFoot(View footView) {
        // The footer is wrapped the same way, with the same null fields for ids it lacks.
        return new HomeView(footView);
    }


    public class HomeView extends RecyclerView.ViewHolder {
        LinearLayout lay,lay_piaojia,lay_zhandian;
        TextView tv_start, tv_end, tv_num, tv_fee,tv_state,tv_day,tv_date,tv_piaojia;
        ImageView iv_status,iv_piaojia,iv_zhandian;


        /**
         * Each lookup happens once per holder, so later binding can reuse the references without
         * searching the view tree again.
         */
        public HomeView(View itemView) {
            super(itemView);
            lay=itemView.findViewById(R.id.lay);
            lay_piaojia=itemView.findViewById(R.id.lay_piaojia);
            lay_zhandian=itemView.findViewById(R.id.lay_zhandian);
            tv_start=itemView.findViewById(R.id.tv_start);
            tv_end=itemView.findViewById(R.id.tv_end);
            tv_num=itemView.findViewById(R.id.tv_num);
            tv_fee=itemView.findViewById(R.id.tv_fee);
            tv_state=itemView.findViewById(R.id.tv_state);
            tv_day=itemView.findViewById(R.id.tv_day);
            tv_date=itemView.findViewById(R.id.tv_date);
            tv_piaojia=itemView.findViewById(R.id.tv_piaojia);
            iv_status=itemView.findViewById(R.id.iv_status);
            iv_piaojia=itemView.findViewById(R.id.iv_piaojia);
            iv_zhandian=itemView.findViewById(R.id.iv_zhandian);

        }
    }
}
