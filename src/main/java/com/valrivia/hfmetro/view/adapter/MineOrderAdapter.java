/*
 * Shows the user's shop orders. Each OrderGoodsListBean row gets an order number, a goods count
 * with a total price, one child row per ordered item, a status text and a bottom bar with up to
 * two buttons chosen by status. Taps do not act here. They report an action code and the row
 * position through the ItemClick callback set by setItemClick, and nothing is reported while it is
 * null. onBind rebuilds the child rows and resets all visibilities on each call, so recycled
 * holders carry nothing over.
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
import com.valrivia.hfmetro.bean.OrderGoodsListBean;
import com.valrivia.hfmetro.bean.OrderItemListBean;

public class MineOrderAdapter extends BaseRecyclerAdapter<OrderGoodsListBean, MineOrderAdapter.HoldView> {
    Context context;
    LayoutInflater inflater;
    /**
     * Codes passed to itemOnClick: 5 means the whole card was tapped. btn1 gives -1, -2 or 1. btn2
     * gives 2, 3 or 4, depending on the order status at tap time.
     */
    public interface ItemClick {
        void itemOnClick(int type, int realPosition);
    }

    ItemClick itemClick;

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public MineOrderAdapter(Context c) {
        super(c);
        context = c;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int type) {
        return new HoldView(inflater.inflate(R.layout.item_mine_order, parent, false));
    }

    @Override
    public void onBind(HoldView holder, final int realPosition, final OrderGoodsListBean data) {

        // The count is the size of getMallOrderItemList. The total is parsed with Float.valueOf
        // and divided by 100, so a total price of 12990 shows as 129.9.
        holder.tvFee.setText("共" + data.getMallOrderItemList().size() + "件商品 合计：￥" + Float.valueOf(Float.valueOf(data.getTotalPrice()) / 100f));
        holder.tvNo.setText("订单编号：" + data.getOrderNo());

        // A holder may be reused, so old child rows are removed first. Otherwise goods from
        // earlier orders would pile up.
        holder.layItem.removeAllViews();
        for (OrderItemListBean bean : data.getMallOrderItemList()) {
            // Inflated with a null parent, so layout params declared on the child layout's root
            // are not applied before addView.
            ViewGroup vg = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_mine_order_good, null);
            TextView tv1, tv2, tv3;
            ImageView iv1;
            tv3 = (TextView) vg.findViewById(R.id.tv3);
            tv1 = (TextView) vg.findViewById(R.id.tv1);
            tv2 = (TextView) vg.findViewById(R.id.tv2);
            iv1 = (ImageView) vg.findViewById(R.id.iv1);
            // Glide loads each item's main image asynchronously into that child row's ImageView.
            Glide.with(context).load(bean.getMainImg()).into(iv1);
            tv3.setText("x" + bean.getNum());
            tv1.setText(bean.getName());
            // The unit price is divided by 100 as a float: 500 shows as "￥ 5.0".
            tv2.setText("￥ " + Float.valueOf(bean.getPrice()) / 100);
            holder.layItem.addView(vg);
        }
        // Any tap on the outer layout reports code 5 with this row's position.
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemOnClick(5, realPosition);
                }
            }
        });


        // btn1: status 1 gives -1 (cancel order), 3 or 6 gives -2 (delete), 4 or 5 gives 1 (view
        // logistics). Any other status reports nothing.
        holder.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    switch (data.getStatus()) {
                        case 1:
                            itemClick.itemOnClick(-1, realPosition);
                            break;
                        case 3:
                        case 6:
                            itemClick.itemOnClick(-2, realPosition);
                            break;
                        case 4:
                        case 5:
                            itemClick.itemOnClick(1, realPosition);
                            break;
                    }
                }
            }
        });
        // btn2: status 1 gives 2 (pay), 4 gives 3 (confirm receipt), 5 gives 4 (evaluate). Other
        // statuses report nothing, which matches the button being hidden for them.
        holder.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    switch (data.getStatus()) {
                        case 1:
                            itemClick.itemOnClick(2, realPosition);
                            break;
                        case 4:
                            itemClick.itemOnClick(3, realPosition);
                            break;
                        case 5:
                            itemClick.itemOnClick(4, realPosition);
                            break;
                    }
                }
            }
        });

        // A status outside 1 to 6 clears the status text and hides the bottom bar.
        switch (data.getStatus()) {
            case 1:
                holder.tvStatus.setText("等待买家付款");
                changeBottomLayout(data.getStatus(), holder, data);
                break;
            case 2:
                holder.tvStatus.setText("等待卖家发货");
                changeBottomLayout(data.getStatus(), holder, data);
                break;
            case 3:
                holder.tvStatus.setText("买家已取消");
                changeBottomLayout(data.getStatus(), holder, data);
                break;
            case 4:
                holder.tvStatus.setText("等待买家领取");
                changeBottomLayout(data.getStatus(), holder, data);
                break;
            case 5:
                holder.tvStatus.setText("买家已收货");
                // For a received order that has been evaluated (isEvaluate 1), the later text
                // replaces "买家已收货".
                if (data.getIsEvaluate() == 1) {
                    holder.tvStatus.setText("买家已评价");
                }
                changeBottomLayout(data.getStatus(), holder, data);
                break;
            case 6:
                holder.tvStatus.setText("已退款");
                changeBottomLayout(data.getStatus(), holder, data);
                break;
            default:
                holder.tvStatus.setText("");
                holder.llBottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each case sets the bar's visibility, and every case except 2 also sets both buttons'
     * visibility. A recycled holder therefore cannot keep a hidden or shown button from its last
     * status. Case 2 hides the whole bar, so the buttons' states do not matter.
     */
    private void changeBottomLayout(int status, HoldView holder, OrderGoodsListBean bean) {
        switch (status) {

            case 1:
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.btn1.setVisibility(View.VISIBLE);
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn1.setText("取消订单");
                holder.btn2.setText("付款");
                break;
            case 2:
                holder.llBottom.setVisibility(View.GONE);
                break;
            case 3:
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.btn1.setVisibility(View.VISIBLE);
                holder.btn2.setVisibility(View.GONE);
                holder.btn1.setText("删除");
                break;
            case 4:
                holder.llBottom.setVisibility(View.VISIBLE);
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
                // Once evaluated, btn2 is hidden. Its text is still set, but it never shows.
                if (bean.getIsEvaluate() == 1) {
                    holder.btn2.setVisibility(View.GONE);
                }
                holder.btn2.setText("评价");
                break;
            case 6:
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.btn1.setVisibility(View.VISIBLE);
                holder.btn2.setVisibility(View.GONE);
                holder.btn1.setText("删除");
                break;
        }
    }

    /**
     * The eight fields are filled by ButterKnife.bind through
     * MineOrderAdapter$HoldView_ViewBinding when the holder is constructed.
     */
    class HoldView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.lay_item)
        LinearLayout layItem;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.btn1)
        Button btn1;
        @BindView(R.id.btn2)
        Button btn2;
        @BindView(R.id.lay_bottom)
        LinearLayout llBottom;
        @BindView(R.id.lay)
        LinearLayout lay;

        public HoldView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
