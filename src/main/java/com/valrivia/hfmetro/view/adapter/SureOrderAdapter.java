/*
 * Builds the order confirmation list: one row per ordered product, followed by one extra summary
 * row with goods count, freight and total price. The summary row's message box forwards its text
 * on every change to the hosting context through OnWordListener. A click on the fram1 view of any
 * created holder flips the adapter-wide isAnonymous flag, which callers read with getIsAnonymous.
 * Prices arrive as integer cents and are divided by 100 for display.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.PlaceOrderDataBean;

import java.util.List;

public class SureOrderAdapter extends RecyclerView.Adapter<SureOrderAdapter.MyViewHolder> {
    private final Context context;
    private final List<PlaceOrderDataBean.DataBean.MallOrderItemListBean> mallOrderItemListBeen;

    /**
     * Shown only in the summary row; set through setCountAndPrices.
     */
    private int goodsCount = 0;

    /**
     * Shown only when placeOrderDataBean has no data; otherwise the server total replaces it.
     */
    private String sumPrices="0.00";
    private OnWordListener listener;
    private int freightPrice;
    /**
     * Holds 1 or 0; flipped by fram1 clicks and read by callers through getIsAnonymous.
     */
    int isAnonymous=1;
    public int getIsAnonymous() {
        return isAnonymous;
    }
    public void setIsAnonymous(int anonymous) {
        isAnonymous = anonymous;
    }
    private final PlaceOrderDataBean placeOrderDataBean;
    public SureOrderAdapter(Context context, List<PlaceOrderDataBean.DataBean.MallOrderItemListBean> mallOrderItemListBeen
            ,PlaceOrderDataBean placeOrderDataBean) {
        this.context = context;
        this.mallOrderItemListBeen = mallOrderItemListBeen;
        this.placeOrderDataBean = placeOrderDataBean;
    }
    @Override
    public int getItemViewType(int position) {
        // The row just past the last product is the summary. With three products, positions 0 to 2
        // are type 0 and position 3 is type 1; with no products, only the summary shows.
        if (position == mallOrderItemListBeen.size()) {
            return 1;
        }
        return 0;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType returns only 0 or 1, so one of these layouts is inflated for every
        // holder.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sure_order, parent, false);
        }

        MyViewHolder myViewHolder = new MyViewHolder(view);
        // Each click flips isAnonymous, showing iv1 for 1 and hiding it for 0. The flag is shared
        // by the whole adapter, not kept per row.
        myViewHolder.fram1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAnonymous == 1){
                    isAnonymous = 0;
                    myViewHolder.iv1.setVisibility(View.GONE);
                }else{
                    isAnonymous = 1;
                    myViewHolder.iv1.setVisibility(View.VISIBLE);
                }

            }
        });

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (position == mallOrderItemListBeen.size()) {
            holder.tvSumPrices.setText("￥ " + sumPrices);
            holder.tvSumCount.setText("共" + goodsCount + "件商品  小计：");
            if (placeOrderDataBean.getData() !=null){
                // Cents become yuan through float division, e.g. 1250 shows ￥12.5 with no trailing
                // zero.
                holder.tv_freightPrice.setText("￥" + (float)placeOrderDataBean.getData().getFreightPrice()/100);
            }
            if (placeOrderDataBean.getData() != null) {
                holder.tvSumPrices.setText("￥ " + (float) placeOrderDataBean.getData().getTotalPrice() / 100);
            }
            // The context must implement OnWordListener, or this cast throws ClassCastException
            // when the summary row binds.
            listener=(OnWordListener) context;
            // Removing the earlier watcher before adding a new one keeps a rebound summary row
            // from firing several watchers per keystroke.
            if (holder.wordWatcher != null) {
                holder.leave_word.removeTextChangedListener(holder.wordWatcher);
            }
            holder.wordWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Sends the whole current text on every change, not just the characters typed.
                    listener.word(""+s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.leave_word.addTextChangedListener(holder.wordWatcher);
        } else {
            // Product rows show the unit price in yuan from cents and the quantity as x plus the
            // number, e.g. 3 gives x3.
            holder.tvName.setText(mallOrderItemListBeen.get(position).getName());
            holder.tvPrices.setText("￥ " + (float) mallOrderItemListBeen.get(position).getPrice() / 100);
            holder.tvCount.setText("x" + mallOrderItemListBeen.get(position).getNum());
            Glide.with(context).load(mallOrderItemListBeen.get(position).getMainImg()).into(holder.image);
        }

    }

    @Override
    public int getItemCount() {
        // One more than the product count, to make room for the summary row.
        return mallOrderItemListBeen.size() + 1;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvPrices;
        private final TextView tvCount;
        private final TextView tvSumPrices;
        private final TextView tvSumCount;
        FrameLayout fram1;
        ImageView iv1,image;

        EditText leave_word;
        TextWatcher wordWatcher;

        TextView tv_freightPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_freightPrice = itemView.findViewById(R.id.tv_freightPrice);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrices = itemView.findViewById(R.id.tv_prices);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvSumPrices = itemView.findViewById(R.id.tv_sumPrices);
            tvSumCount = itemView.findViewById(R.id.tv_sum_count);
            fram1 = itemView.findViewById(R.id.fram1);
            iv1 = itemView.findViewById(R.id.iv1);
            image = itemView.findViewById(R.id.image);
            leave_word = itemView.findViewById(R.id.leave_word);
        }
    }

    /**
     * Takes effect the next time the summary row binds; this method does not notify the adapter.
     */
    public void setCountAndPrices(int goodsCount, String sumPrices) {
        this.goodsCount = goodsCount;
        this.sumPrices = sumPrices;
    }

    public void setFreightPrice(int freightPrice) {
        this.freightPrice = freightPrice;
    }
    public interface OnWordListener {
        //申明一个接口
        void word(String str);
    }
}
