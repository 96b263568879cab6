/*
 * Shows goods search results through BaseRecyclerAdapter, each item_search_result row with a
 * square image sized to half the usable screen width, the name and the price. Images load with
 * Glide from the main image URL, and tapping a row opens GoodsDetailActivity with the goods id as
 * a string.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.shop.GoodsDetailActivity;
import com.valrivia.hfmetro.bean.GoodsListBean;
import com.valrivia.hfmetro.util.Tools;

public class SearchProductAdapter extends BaseRecyclerAdapter<GoodsListBean.RowsBean, SearchProductAdapter.HoldView> {
    private static final String TAG = "SearchProductAdapter";
    Activity activity;
    LayoutInflater inflater;

    public SearchProductAdapter(Activity context) {
        super(context);
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SearchProductAdapter.HoldView onCreateHolder(ViewGroup parent, int viewType) {
        return new SearchProductAdapter.HoldView(inflater.inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBind(SearchProductAdapter.HoldView viewHolder, int realPosition, final GoodsListBean.RowsBean data) {
        ViewGroup.LayoutParams para = viewHolder.iv1.getLayoutParams();
        // The image is a square of half the screen width less 30dp; on a 1080px screen where 30dp
        // is 90px that is (1080 - 90) / 2 = 495px each way.
        int width = Tools.getScreenWidth(activity) - Tools.dp2px(activity, 30);
        para.width = width / 2;

        para.height = width / 2;

        viewHolder.iv1.setLayoutParams(para);
        String url = data.getMainImg();
        // Glide loads into the recycled ImageView and replaces any pending load for the row it
        // showed before.
        Glide.with(context).load(url).into(viewHolder.iv1);
        viewHolder.tvName.setText(data.getName());
        // The price is in cents and divided as a float, so 1999 shows "￥ 19.99" and 1000 shows "￥
        // 10.0".
        viewHolder.tvPrices.setText("￥ " + data.getPrice() / 100f);
        viewHolder.lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                // The id is put as a String extra, so the detail screen has to read it with
                // getStringExtra.
                intent.putExtra("id", String.valueOf(data.getId()));
                Log.e(TAG, "onClick: " + data.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    class HoldView extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvPrices;
        private final ImageView ivCollect;
        LinearLayout lay1;
        ImageView iv1;

        public HoldView(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrices = (TextView) itemView.findViewById(R.id.tv_prices);
            lay1 = itemView.findViewById(R.id.lay1);
            iv1 = itemView.findViewById(R.id.iv1);
            ivCollect = (ImageView) itemView.findViewById(R.id.iv_collection);
        }
    }

}
