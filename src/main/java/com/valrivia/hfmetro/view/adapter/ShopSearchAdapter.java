/*
 * Fills a two-column goods search grid, with each cell as wide as half of the screen width minus a
 * fixed margin and a square image. Each bind sets the image, name, price and collect icon. Taps on
 * the cell, its collect area and its cart area go to the optional ItemClick with a type code. The
 * position passed on is the realPosition given by BaseRecyclerAdapter.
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

public class ShopSearchAdapter extends BaseRecyclerAdapter<GoodsListBean.RowsBean, ShopSearchAdapter.HoldView> {

    /**
     * May be null; every click handler checks it before calling.
     */
    ItemClick itemClick;

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    Context context;
    LayoutInflater inflater;

    public ShopSearchAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        return new HoldView(inflater.inflate(R.layout.item_shop_search, parent, false));
    }


    @Override
    public void onBind(HoldView holder, final int realPosition, final GoodsListBean.RowsBean data) {
        int distance = Tools.dp2px(context, 45);
        // The width is half of what is left after subtracting the dp2px value of 45 from the
        // screen width. For example, if the screen is 1080 wide and the 45 converts to 135, each
        // cell is (1080 - 135) / 2 = 472 wide, and the image is 472 by 472.
        int width = (Tools.getScreenWidth(context) - distance) / 2;
        int height = width;

        ViewGroup.LayoutParams params = holder.lay1.getLayoutParams();
        params.width = width;
        holder.lay1.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = holder.iv1.getLayoutParams();
        params2.width = width;
        params2.height = height;
        holder.iv1.setLayoutParams(params2);

        String url = data.getMainImg();
        Glide.with(context).load(url).into(holder.iv1);
        holder.tv1.setText(data.getName());
        // The price is divided by 100 for display, e.g. 2500 shows as "￥ 25.0".
        holder.tv2.setText("￥ " + data.getPrice() / 100f);
        // Only the value 1 selects the first icon; any other value shows the second one.
        if (data.getIsCollec() == 1) {
            holder.ivShoucang.setImageResource(R.mipmap.icon_dd_soucang3x1);
        } else {
            holder.ivShoucang.setImageResource(R.mipmap.icon_dd_soucang3x);
        }

        holder.lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    // Type 1 is a tap on the whole cell, 0 on the collect area and 2 on the cart
                    // area.
                    itemClick.itemClick(realPosition, 1);
                }
            }
        });
        holder.lay_shouc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.itemClick(realPosition, 0);
                }
            }
        });
        holder.lay_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.itemClick(realPosition, 2);
                }
            }
        });
    }


    class HoldView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.iv_shoucang)
        ImageView ivShoucang;
        @BindView(R.id.iv_cart)
        ImageView ivCart;
        @BindView(R.id.lay1)
        LinearLayout lay1;
        @BindView(R.id.lay_shouc)
        LinearLayout lay_shouc;
        @BindView(R.id.lay_cart)
        LinearLayout lay_cart;

        public HoldView(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields here, so they are null before this line.
            ButterKnife.bind(this, itemView);

        }
    }


    public interface ItemClick {
        void itemClick(int position, int type);
    }
}
