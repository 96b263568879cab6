/*
 * Shows the goods of an order as a list followed by one extra summary row. Positions below the
 * item count bind one order item each: name, price in yuan (stored value divided by 100) and
 * quantity. The final position binds the totals, freight and a note field whose text is forwarded
 * to the hosting context through OnWordListener on every change. The isAnonymous flag is shared
 * across all holders and is flipped by clicks on fram1. Callers set the count, price and freight
 * values through the setters before the list is drawn.
 */
package com.valrivia.hfmetro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.PlaceOrderDataBean;

import java.util.List;

public class GoodsOrderAdapter  extends RecyclerView.Adapter<GoodsOrderAdapter.MyViewHolder> {

    private final Context context;
    private final List<PlaceOrderDataBean.DataBean.MallOrderItemListBean> mallOrderItemListBeen;
    private final PlaceOrderDataBean placeOrderDataBean;
    /**
     * Shown in the summary row only; changed through setCountAndPrices.
     */
    private int goodsCount=0;
    /**
     * Shown in the summary row until it is replaced by the total from placeOrderDataBean, when
     * that data is present.
     */
    private String sumPrices="0.00";
    private int freightPrice;

    /**
     * Holds 1 or 0: each fram1 click swaps it and changes the iv1 image to match.
     */
    int isAnonymous=1;
    public GoodsOrderAdapter(Context context, List<PlaceOrderDataBean.DataBean.MallOrderItemListBean> mallOrderItemListBeen,PlaceOrderDataBean placeOrderDataBean) {
        this.context=context;
        this.mallOrderItemListBeen=mallOrderItemListBeen;
        this.placeOrderDataBean=placeOrderDataBean;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    @Override
    public int getItemViewType(int position) {
        // The summary row takes the slot one past the last item, so it gets type 1. For example, 3
        // items put it at position 3; an empty list gives a single summary row at position 0.
        return position==mallOrderItemListBeen.size()?1:0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView=null;
        if(viewType==0){
            contentView= LayoutInflater.from(context).inflate(R.layout.item_order,parent,false);
        }else if(viewType==1){
            contentView= LayoutInflater.from(context).inflate(R.layout.item_sure_order,parent,false);
        }
        MyViewHolder myViewHolder = new MyViewHolder(contentView);
        // The listener is registered on every created holder, but it writes the adapter-level
        // flag, so all rows share one anonymous state.
        myViewHolder.fram1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAnonymous==1){
                    isAnonymous=0;
                    myViewHolder.iv1.setImageResource(R.mipmap.icon_kuaidi);
                }else{
                    isAnonymous=1;
                    myViewHolder.iv1.setImageResource(R.mipmap.icon_duigou);
                }
            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(position!=mallOrderItemListBeen.size()){
            holder.tvName.setText(mallOrderItemListBeen.get(position).getName());
            // Prices are stored in units of 1/100. A price of 1250 becomes 12.5f and shows as "￥
            // 12.5", because Float's string form drops trailing zeros.
            holder.tvPrices.setText("￥ "+Float.valueOf(mallOrderItemListBeen.get(position).getPrice()/100f));
            holder.tvCount.setText("x"+mallOrderItemListBeen.get(position).getNum());
            Glide.with(context)
                    .load(mallOrderItemListBeen.get(position).getMainImg())
                    .placeholder(R.mipmap.icon_item_shop)
                    .into(holder.image);
        }else{
            // Written first from sumPrices and then overwritten below when getData() is non-null,
            // so the server total wins whenever it exists.
            holder.tvSumPrices.setText("￥ "+sumPrices);
            holder.tvSumCount.setText("共"+goodsCount+"件商品  小计：");
            if(placeOrderDataBean.getData()!=null){
                holder.tv_freightPrice.setText("￥"+Float.valueOf(placeOrderDataBean.getData().getFreightPrice()/100f));
            }
            if(placeOrderDataBean.getData()!=null){
                holder.tvSumPrices.setText("￥ "+Float.valueOf(placeOrderDataBean.getData().getTotalPrice()/100f));
            }

            // The hosting context must implement OnWordListener, because this cast runs on every
            // bind of the summary row.
            listener= (OnWordListener) context;
            // Rebinding a recycled holder would otherwise stack watchers, and each keystroke would
            // then be reported several times.
            if(holder.wordWatcher!=null){
                holder.leave_word.removeTextChangedListener(holder.wordWatcher);
            }
            holder.wordWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Sends the whole current text on every change, not only the changed part.
                    listener.word(""+s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.leave_word.addTextChangedListener(holder.wordWatcher);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the summary row, so the count is never zero even with no items.
        return mallOrderItemListBeen.size()+1;
    }
    /**
     * Does not notify the adapter; a refresh is needed before the new values appear.
     */
    public void setCountAndPrices(int goodsCont,String sumPrices){
        this.goodsCount=goodsCont;
        this.sumPrices=sumPrices;
    }

    public void setFreightPrice(int freightPrice) {
        this.freightPrice = freightPrice;
    }

    /**
     * One holder class serves both layouts. Lookups for ids that the inflated layout lacks give
     * null, and onBindViewHolder only touches the views that belong to the row's type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView tvName;
        private final TextView tvPrices;
        private final TextView tvCount;
        private final TextView tv_freightPrice;
        private final TextView tvSumPrices;
        private final TextView tvSumCount;
        FrameLayout fram1;
        ImageView iv1;
        ImageView image;
        EditText leave_word;
        /**
         * Kept on the holder so the previous watcher can be detached before a new one is attached.
         */
        TextWatcher wordWatcher;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_freightPrice=itemView.findViewById(R.id.tv_freightPrice);
            tvName=itemView.findViewById(R.id.tv_name);
            tvPrices=itemView.findViewById(R.id.tv_prices);
            tvCount=itemView.findViewById(R.id.tv_count);
            tvSumPrices=itemView.findViewById(R.id.tv_sumPrices);
            tvSumCount=itemView.findViewById(R.id.tv_sum_count);
            fram1=itemView.findViewById(R.id.fram1);
            iv1=itemView.findViewById(R.id.iv1);
            image=itemView.findViewById(R.id.image);
            leave_word=itemView.findViewById(R.id.leave_word);
        }
    }

    private OnWordListener listener;
    public interface OnWordListener{
        void word(String s);
    }
}
