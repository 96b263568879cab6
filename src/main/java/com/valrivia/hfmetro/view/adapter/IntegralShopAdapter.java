/*
 * Shows points-shop products as cards two to a row. Each bind sizes the card, its inner column and
 * its square image from the screen width, then loads the main image with Glide and writes the name
 * and points.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.IntegralShopBean;
import com.valrivia.hfmetro.utils.Tools;

public class IntegralShopAdapter  extends BaseRecyclerAdapter<IntegralShopBean, IntegralShopAdapter.HoldView> {

    Context context;
    LayoutInflater inflater;

    public IntegralShopAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holder whose fields ButterKnife binds in the constructor; lay is the card and lay1 the inner
     * column.
     */
    class HoldView extends RecyclerView.ViewHolder {

        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.lay1)
        LinearLayout lay1;
        @BindView(R.id.lay)
        FrameLayout lay;

        public HoldView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        return new HoldView(inflater.inflate(R.layout.item_integral_shop, parent, false));
    }

    @Override
    public void onBind(HoldView holder, final int realPosition, final IntegralShopBean data) {
        // The card width is half of (screen width minus dp2px(60)). Example: a 1080 screen with
        // dp2px(60) = 180 gives (1080 - 180) / 2 = 450.
        ViewGroup.LayoutParams layoutParams = holder.lay.getLayoutParams();
        layoutParams.width = (Tools.getScreenWidth(context) - Tools.dp2px(context, 60)) / 2;
        holder.lay.setLayoutParams(layoutParams);

        // The column and the image use half of (screen width minus dp2px(100)), which keeps them
        // narrower than the card. On the same screen, with dp2px(100) = 300, that is (1080 - 300)
        // / 2 = 390, and the image becomes a 390 by 390 square. Integer division drops any odd
        // pixel.
        int usableWidth = Tools.getScreenWidth(context) - Tools.dp2px(context, 100);
        ViewGroup.LayoutParams layoutParams1 = holder.lay1.getLayoutParams();
        layoutParams1.width = usableWidth / 2;
        holder.lay1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = holder.iv1.getLayoutParams();
        layoutParams2.width = usableWidth / 2;
        layoutParams2.height = usableWidth / 2;
        holder.iv1.setLayoutParams(layoutParams2);

        String mainImg = data.getMainImg();
        // The image view already has its size set above, so Glide loads it at that size.
        Glide.with(context).load(mainImg).into(holder.iv1);
        holder.tv1.setText(data.getName());
        holder.tv2.setText(data.getPoint());
    }


}
