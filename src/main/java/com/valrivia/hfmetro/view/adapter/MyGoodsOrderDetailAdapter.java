/*
 * Renders the goods lines of an order detail in a RecyclerView. BaseRecyclerAdapter hands each
 * MallOrderItemListBean to onBind, which fills a holder built from item_mine_order_good. The
 * holder looks its views up once, and onBind only writes the image, count, name and price into
 * them.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.OrderDetailBean;

public class MyGoodsOrderDetailAdapter extends BaseRecyclerAdapter<OrderDetailBean.DataBean.MallOrderItemListBean, MyGoodsOrderDetailAdapter.HoldView> {

    Context context;
    LayoutInflater inflater;


    public MyGoodsOrderDetailAdapter(Context contex) {
        super(contex);
        this.context = contex;
        this.inflater = LayoutInflater.from(contex);
    }


    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {

        // Passing false lets RecyclerView attach the row itself, while the parent is still used to
        // resolve the row's layout params.
        View v = inflater.inflate(R.layout.item_mine_order_good, parent, false);

        return new HoldView(v);
    }

    @Override
    public void onBind(HoldView holder, int RealPosition, OrderDetailBean.DataBean.MallOrderItemListBean data) {


        Glide.with(context).load(data.getMainImg()).into(holder.iv_image_inside);
        holder.tvCount.setText("x" + data.getNum());
        holder.tvName.setText(data.getName());
        // The price is divided by 100f, so it is read in the smallest currency unit; for example
        // 1250 becomes 12.5 and shows as "￥ 12.5", because float concatenation drops trailing
        // zeros.
        holder.tvPrices.setText("￥ " + data.getPrice() / 100f);


    }

    class HoldView extends RecyclerView.ViewHolder {

        TextView tvCount;
        TextView tvName;
        TextView tvPrices;

        ImageView iv_image_inside;

        public HoldView(View itemView) {
            super(itemView);

            // The ids do not follow the field order: tv3 holds the count, tv1 the name and tv2 the
            // price.
            tvCount = (TextView) itemView.findViewById(R.id.tv3);
            tvName = (TextView) itemView.findViewById(R.id.tv1);
            tvPrices = (TextView) itemView.findViewById(R.id.tv2);
            iv_image_inside = (ImageView) itemView.findViewById(R.id.iv1);
        }
    }
}
