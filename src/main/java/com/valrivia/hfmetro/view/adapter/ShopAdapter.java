/*
 * Shows goods rows from GoodsListBean.RowsBean. Each bind sizes the row and its image from the
 * screen width, loads the main image URL with Glide, and writes the name and a price divided by
 * 100.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.GoodsListBean;
import com.valrivia.hfmetro.utils.Tools;

public class ShopAdapter extends BaseRecyclerAdapter<GoodsListBean.RowsBean, ShopAdapter.HoldView> {
    Context context;
    LayoutInflater inflater;
    int type = -1;

    public ShopAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        return new HoldView(inflater.inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBind(HoldView holder, int position, GoodsListBean.RowsBean model) {
        // w is the screen width less 90dp, and each row and its square image take half of it. If w
        // comes to 900px, both get a 450px width and the image also a 450px height.
        int w = Tools.getScreenWidth(context) - Tools.dp2px(context, 90);


        ViewGroup.LayoutParams params = holder.lay1.getLayoutParams();
        params.width = w / 2;
        holder.lay1.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = holder.iv1.getLayoutParams();
        params2.width = w / 2;
        params2.height = w / 2;
        holder.iv1.setLayoutParams(params2);


        String url = model.getMainImg();
        Glide.with(context).load(url).into(holder.iv1);
        holder.tv1.setText(model.getName());
        // The cast applies to getPrice() before the division, so the division is done in float. A
        // price of 1250 shows as "￥ 12.5" and 1200 as "￥ 12.0".
        holder.tv2.setText("￥ " + (float) model.getPrice() / 100);
    }


    class HoldView extends RecyclerView.ViewHolder {
        @BindView(R.id.lay1)
        LinearLayout lay1;
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;

        public HoldView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
