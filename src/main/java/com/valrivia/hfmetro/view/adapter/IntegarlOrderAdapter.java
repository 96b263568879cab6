/*
 * Renders points-shop orders through BaseRecyclerAdapter. onCreateHolder inflates one row layout,
 * and onBind writes the order number, product image, name, per-item points, quantity and total.
 * onBind then sets the status text and the bottom buttons from the order's status code. Taps on
 * the product area and on the two buttons go to one ItemClick callback as a flag plus the row's
 * position, and the caller decides the action. The callback may stay unset, and every click
 * handler checks it for null.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.IntegarlOrderBean;

public class IntegarlOrderAdapter  extends BaseRecyclerAdapter<IntegarlOrderBean, IntegarlOrderAdapter.HoldView> {

    /**
     * Optional listener; while it is null, taps are ignored.
     */
    ItemClick itemClick;

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Flags sent: 2 for the product area, 1 for btn1 at status 4 or 5, 3 for btn2 at status 4, and
     * 4 for btn2 at status 5. pos is the realPosition given to onBind.
     */
    public  interface ItemClick {
        void itemOnClick(int flag,int pos);
    }

    Context context;
    LayoutInflater inflater;

    public IntegarlOrderAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in its constructor.
     */
    class HoldView extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.lay)
        LinearLayout lay;
        @BindView(R.id.tv_fee)
        TextView tvFee;


        @BindView(R.id.btn1)
        Button btn1;
        @BindView(R.id.btn2)
        Button btn2;
        @BindView(R.id.lay_bottom)
        LinearLayout llBottom;


        public HoldView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new HoldView(inflater.inflate(R.layout.item_integarl_order, parent, false));
    }

    @Override
    public void onBind(HoldView holder, final int realPosition, final IntegarlOrderBean data) {
        // The item count in this text is fixed at 1, while tv3 shows getNum.
        holder.tvFee.setText("共1件商品 合计：" + data.getTotalPoint() + "积分");
        holder.tvNo.setText("订单编号：" + data.getOrderNo());
        Glide.with(context).load(data.getMainImg()).into(holder.iv1);
        holder.tv3.setText("x" + data.getNum());
        holder.tv1.setText(data.getName());
        holder.tv2.setText(data.getPoint() + "积分");
        // Listeners are set again on every bind, so a recycled holder reports the position and
        // data of the row it now shows.
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick!=null){
                    itemClick.itemOnClick(2,realPosition);
                }
            }
        });
        holder.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick!=null){
                    // The status comes from the data captured at bind time; any status other than
                    // 4 or 5 sends nothing.
                    switch (data.getStatus()){
                        case 4:
                            itemClick.itemOnClick(1,realPosition);
                            break;
                        case 5:
                            itemClick.itemOnClick(1,realPosition);
                            break;
                    }

                }
            }
        });
        holder.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick!=null){
                    switch (data.getStatus()){
                        case 4:
                            itemClick.itemOnClick(3,realPosition);
                            break;
                        case 5:
                            itemClick.itemOnClick(4,realPosition);
                            break;
                    }

                }
            }
        });
        // Status codes 2, 4 and 5 get a label and a bottom bar. Any other code clears the label
        // and hides the bar. Holders are recycled, so each branch must set visibility itself.
        switch (data.getStatus()){
            case 2:
                holder.tvStatus.setText("等待卖家发货");
                changeBottomLayout(data.getStatus(),holder,data);
                break;
            case 4:
                holder.tvStatus.setText("等待买家领取");
                changeBottomLayout(data.getStatus(),holder,data);
                break;
            case 5:
                holder.tvStatus.setText("买家已收货");
                // When isEvaluate is 1, the evaluated label replaces the received label that was
                // set just before.
                if (data.getIsEvaluate()==1){
                    holder.tvStatus.setText("买家已评价");
                }
                changeBottomLayout(data.getStatus(),holder,data);
                break;
            default:
                holder.tvStatus.setText("");
                holder.llBottom.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Sets the bottom bar only for status 2, 4 or 5 and leaves other statuses untouched, which is
     * why onBind's default branch hides the bar itself.
     */
    private void changeBottomLayout(int status,HoldView holder,IntegarlOrderBean data){
        switch (status){
            case 2:
                holder.llBottom.setVisibility(View.GONE);
                break;
            case 4:
                holder.llBottom.setVisibility(View.VISIBLE);
                // btn2 is made visible again because a recycled holder may still have it hidden
                // from an evaluated status-5 order.
                holder.btn1.setVisibility(View.VISIBLE);
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn1.setText("查看物流");
                holder.btn2.setText("确认收货");
                break;
            case 5:
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.btn1.setVisibility(View.VISIBLE);
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn1.setText("查看物流");
                // Example: status 5 with isEvaluate 1 leaves only btn1 visible; btn2's text is
                // still set but not shown.
                if (data.getIsEvaluate()==1){
                    holder.btn2.setVisibility(View.GONE);
                }
                holder.btn2.setText("评价");
                break;



        }
    }

}
