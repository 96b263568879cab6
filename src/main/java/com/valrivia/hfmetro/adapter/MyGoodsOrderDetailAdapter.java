/*
 * Shows the line items of one order in a RecyclerView, one item_order_inside row per element of
 * the list given at construction, with the price divided by 100 and a fallback image when loading
 * fails.
 */
package com.valrivia.hfmetro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.OrderDetailBean;

import java.util.List;

public class MyGoodsOrderDetailAdapter extends RecyclerView.Adapter<MyGoodsOrderDetailAdapter.MyViewHolder> {
    /**
     * Kept by reference and read on every bind and count, so whoever changes this list must notify
     * the adapter.
     */
    private final List<OrderDetailBean.DataBean.MallOrderItemListBean> orderDetailBean;
    private final Context context;

    public MyGoodsOrderDetailAdapter(Context context, List<OrderDetailBean.DataBean.MallOrderItemListBean> orderDetailBean) {

        this.orderDetailBean = orderDetailBean;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_inside,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name_inside.setText(orderDetailBean.get(position).getName());
        // Float division of the stored price, e.g. 1999 shows "￥19.99".
        holder.tv_prices_inside.setText("￥"+orderDetailBean.get(position).getPrice()/100f);
        holder.tv_count.setText("X"+orderDetailBean.get(position).getNum());
        // icon_detail replaces the image when Glide fails to load the item's main image.
        Glide.with(context).load(orderDetailBean.get(position).getMainImg()).error(R.mipmap.icon_detail).into(holder.iv_image_inside);
    }

    @Override
    public int getItemCount() {
        return orderDetailBean.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name_inside;
        private final TextView tv_prices_inside;
        private final TextView tv_count;
        private final ImageView iv_image_inside;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name_inside = (TextView) itemView.findViewById(R.id.tv_name_inside);
            tv_prices_inside = (TextView) itemView.findViewById(R.id.tv_prices_inside);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            iv_image_inside = (ImageView) itemView.findViewById(R.id.iv_image_inside);
        }
    }

}
