/*
 * Binds a list of shop orders into RecyclerView rows and runs the per-order actions offered by
 * each row's buttons. Each row shows a status text, a status-dependent button bar, the item count,
 * the total, the order number and one inflated sub-view per line item. Tapping a row opens the
 * order detail for a result. The buttons either open another screen or post the token and order id
 * to a server endpoint. A reply with code 0 removes that order from the adapter's data and redraws
 * the list, code 1001 clears the saved token and returns to login, and any other code shows the
 * server's message.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.Mine.Kuaidiinfo;
import com.valrivia.hfmetro.activity.Mine.OrderDetailActivity;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.activity.shop.PayMathodActivity;
import com.valrivia.hfmetro.bean.OrderGoodsListBean;
import com.valrivia.hfmetro.bean.OrderItemListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each listener set in onBind captures the bean and position current at bind time, so the actions
 * always refer to the order shown when the row was last bound.
 */
public class MyGoodsOrderAdapter extends BaseRecyclerAdapter<OrderGoodsListBean,MyGoodsOrderAdapter.MyViewHolder> {
    private String TAG = "MyGoodsOrderAdapter";
    LayoutInflater inflater;
    /**
     * Held as an Activity rather than a Context because the listeners call startActivityForResult
     * and the 1001 handling calls finish on it.
     */
    private Activity context;
private OnButtonClickListener onButtonClickListener;
    /**
     * The inflater is created once here and reused by onCreateHolder for every row.
     */
    public MyGoodsOrderAdapter(Activity context, View emptyView){
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the root's layout params from the XML
        // take effect, while RecyclerView attaches the view itself.
        return new MyViewHolder(inflater.inflate(R.layout.item_order_new,parent,false));
    }

    /**
     * Rows are recycled, so every view whose content depends on the order must be set here. A
     * status outside 1..6 clears the status text and hides the buttons.
     */
    @Override
    public void onBind(MyViewHolder holder, int realPosition, final OrderGoodsListBean data) {

        switch (data.getStatus()){

            case 1:
                holder.tvStatus.setText("等待买家付款");
                changeBottomLayout(data.getStatus(),holder,data);
                break;
            case 2:
                holder.tvStatus.setText("等待卖家发货");
                changeBottomLayout(data.getStatus(),holder,data);
                break;
            case 3:
                holder.tvStatus.setText("买家已取消");
                changeBottomLayout(data.getStatus(),holder,data);
                break;
            case 4:
                holder.tvStatus.setText("等待买家领取");
                changeBottomLayout(data.getStatus(),holder,data);
                break;
            case 5:
                holder.tvStatus.setText("买家已收货");
                // For status 5 the evaluated flag only changes the text to "buyer has reviewed";
                // changeBottomLayout reads the same flag to hide the right button.
                if(data.getIsEvaluate()==1){
                    holder.tvStatus.setText("买家已评价");
                }
                changeBottomLayout(data.getStatus(),holder,data);
                break;
            case 6:
                holder.tvStatus.setText("已退款");
                changeBottomLayout(data.getStatus(),holder,data);
                break;
            default:
                holder.tvStatus.setText("");
                holder.llBottom.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.GONE);
                break;
        }
        // Counts line items, not quantities: two items with num 3 and 1 show "共2件商品".
        holder.tvItemCount.setText("共"+data.getMallOrderItemList().size()+"件商品");
        // The total is turned into a float and divided by 100, so a total of 2500 shows
        // "合计：￥25.0".
        holder.tvPricesSum.setText("合计：￥"+Float.valueOf(Float.valueOf(data.getTotalPrice())/100));
        holder.tvOrderId.setText("订单编号："+data.getOrderNo());
        // Recycled rows still hold the item views of the order they showed before, so without this
        // the item lists would pile up.
        holder.linearLayout.removeAllViews();
        for (int i = 0;i < data.getMallOrderItemList().size();i++){

            final OrderItemListBean mallOrderItemListBean = data.getMallOrderItemList().get(i);
            // Inflated with a null parent, so the layout_ attributes on the root of
            // item_order_inside are not applied.
            ViewGroup innerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_order_inside,null);
            TextView tvCount = (TextView) innerView.findViewById(R.id.tv_count);
            TextView tvName = (TextView) innerView.findViewById(R.id.tv_name_inside);
            TextView tvPrices = (TextView) innerView.findViewById(R.id.tv_prices_inside);
            ImageView iv_image_inside = (ImageView) innerView.findViewById(R.id.iv_image_inside);
            Glide.with(context).load(data.getMallOrderItemList().get(i).getMainImg()).into(iv_image_inside);
            tvCount.setText("x"+mallOrderItemListBean.getNum());
            tvName.setText(mallOrderItemListBean.getName());
            // Price is divided by 100 as a float, e.g. a price of 1999 is shown as "￥ 19.99".
            tvPrices.setText("￥ "+Float.valueOf(mallOrderItemListBean.getPrice())/100);
            holder.linearLayout.addView(innerView);
        }
        // Starts the detail screen with request code 1, so the hosting activity's onActivityResult
        // receives the result, not this adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("id",String.valueOf(data.getId()));
                context.startActivityForResult(intent,1);
            }
        });
        // Left button: status 1 cancels (cancelOrder), status 3 or 6 deletes (deleteOrder), status
        // 4 opens logistics. For status 5 the button is hidden, and other statuses do nothing.
        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data.getStatus()==1){
                    cancelOrder(realPosition,data.getId());
                }else if(data.getStatus()==3||data.getStatus()==6){
                    deleteOrder(realPosition,data.getId());
                }else if(data.getStatus()==4){
                    Intent intent =new Intent(context, Kuaidiinfo.class);
                    // Unlike the right button's status 5 path, these extras are passed as returned
                    // by the bean, without string concatenation.
                    intent.putExtra("expressCompanyCode",data.getExpressCompanyCode());
                    intent.putExtra("expressNo",data.getExpressNo());
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }
            }
        });
        // Right button: status 1 opens payment, status 4 confirms receipt and status 5 opens
        // logistics. Other statuses do nothing.
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data.getStatus()==4){
                    sureReceiver(realPosition,data.getId());
                }else if(data.getStatus()==1){
                   payOrder(realPosition,data.getId(),data);
                }else if(data.getStatus()==5){
                    Intent intent =new Intent(context, Kuaidiinfo.class);
                    intent.putExtra("expressCompanyCode",""+data.getExpressCompanyCode());
                    intent.putExtra("expressNo",""+data.getExpressNo());
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets the visibility and labels of the bottom bar for statuses 1 to 6; any other value
     * changes nothing here, which is why onBind's default branch hides the bar itself. Labels:
     * status 1 shows cancel and pay, 3 and 6 show delete only, 4 shows view logistics and confirm
     * receipt, and 5 shows only view logistics on the right.
     */
    private void changeBottomLayout(int status,MyViewHolder myViewHolder,OrderGoodsListBean data) {
        switch (status){
            case 1:
                myViewHolder.llBottom.setVisibility(View.VISIBLE);
                myViewHolder.viewLine.setVisibility(View.VISIBLE);
                myViewHolder.tvLeft.setVisibility(View.VISIBLE);
                myViewHolder.tvRight.setVisibility(View.VISIBLE);
                myViewHolder.tvLeft.setText("取消订单");
                myViewHolder.tvRight.setText("付款");
                break;
            case 2:
               // Only the bar and divider are hidden; the buttons keep whatever visibility the
               // recycled row had, but they are not shown because their container is gone.
               myViewHolder.llBottom.setVisibility(View.GONE);
                myViewHolder.viewLine.setVisibility(View.GONE);
                break;
            case 3:
                myViewHolder.llBottom.setVisibility(View.VISIBLE);
                myViewHolder.viewLine.setVisibility(View.VISIBLE);
                myViewHolder.tvLeft.setVisibility(View.VISIBLE);
                myViewHolder.tvRight.setVisibility(View.GONE);
                myViewHolder.tvLeft.setText("删除");
                break;
            case 4:
                myViewHolder.llBottom.setVisibility(View.VISIBLE);
                myViewHolder.viewLine.setVisibility(View.VISIBLE);
                myViewHolder.tvLeft.setVisibility(View.VISIBLE);
                myViewHolder.tvRight.setVisibility(View.VISIBLE);
                myViewHolder.tvLeft.setText("查看物流");
                myViewHolder.tvRight.setText("确认收货");
                break;
            case 5:
                myViewHolder.llBottom.setVisibility(View.VISIBLE);
                myViewHolder.viewLine.setVisibility(View.VISIBLE);
                myViewHolder.tvLeft.setVisibility(View.VISIBLE);
                myViewHolder.tvRight.setVisibility(View.VISIBLE);
                myViewHolder.tvLeft.setText("查看物流");
                myViewHolder.tvLeft.setVisibility(View.GONE);
                // Once the order has been reviewed, the status 5 row shows a bar with no visible
                // button.
                if(data.getIsEvaluate()==1) {
                    myViewHolder.tvRight.setVisibility(View.GONE);
                }
                myViewHolder.tvRight.setText("查看物流");
                break;
            case 6:
                myViewHolder.llBottom.setVisibility(View.VISIBLE);
                myViewHolder.viewLine.setVisibility(View.VISIBLE);
                myViewHolder.tvLeft.setVisibility(View.VISIBLE);
                myViewHolder.tvRight.setVisibility(View.GONE);
                myViewHolder.tvLeft.setText("删除");
                break;
        }

    }

    /**
     * Posts the token and order id to the confirm-receipt endpoint. The result affects the list
     * only through the callback below.
     */
    private void sureReceiver(final int position, String mallOrderId) {

        String token = Tools.getToken(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mallOrderId", mallOrderId);
        OkHttpUtils.post()
                .url(AppHttpUrl.sureReceiver)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only printed, so the row stays unchanged and the
                        // user sees no message.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case -1:
                                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                                case 0:
                                    // Removes the row whose order id matches.
                                    // notifyDataSetChanged then redraws every row.
                                    removeOrder(mallOrderId);
                                    notifyDataSetChanged();
                                    break;
                                // Code 1001 empties the stored token, opens the login screen with
                                // NEW_TASK and CLEAR_TOP, and finishes the current activity.
                                case 1001:
                                    MySharedPreference.save("token", "", context);
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                    context.finish();
                                    break;
                                default:
                                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Same request and reply handling as sureReceiver against the cancel endpoint. On success the
     * order is removed from the list rather than redrawn with status 3.
     */
    private void cancelOrder(final int position, String mallOrderId) {

        String token = Tools.getToken(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mallOrderId", mallOrderId);
        OkHttpUtils.post()
                .url(AppHttpUrl.cancelOrder)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case -1:
                                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                                case 0:
                                    removeOrder(mallOrderId);
                                    notifyDataSetChanged();
                                    break;
                                case 1001:
                                    MySharedPreference.save("token", "", context);
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                    context.finish();
                                    break;
                                default:
                                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Same request and reply handling as sureReceiver against the delete endpoint, offered for
     * cancelled (3) and refunded (6) orders.
     */
    private void deleteOrder(final int position, String mallOrderId) {
        String token = Tools.getToken(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mallOrderId", mallOrderId);
        OkHttpUtils.post()
                .url(AppHttpUrl.delOrder)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case -1:
                                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                                case 0:
                                    removeOrder(mallOrderId);
                                    notifyDataSetChanged();
                                    break;
                                case 1001:
                                    MySharedPreference.save("token", "", context);
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                    context.finish();
                                    break;
                                default:
                                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Scans the list returned by getAllData and removes only the first order whose id equals the
     * given one. It returns at once, so the index shift after removal never matters. With no match
     * the list is left as it was.
     */
    private void removeOrder(String mallOrderId) {
        for (int i = 0; i < getAllData().size(); i++) {
            if (mallOrderId.equals(getAllData().get(i).getId())) {
                getAllData().remove(i);
                return;
            }
        }
    }

    /**
     * Makes no network call. It opens the payment screen with the order id, "2" as the
     * ticketOrShop extra and the creation time as a long extra. It is started without a request
     * code, so the row is not updated from here when payment returns.
     */
    private void payOrder(final int position,String mallOrderId,OrderGoodsListBean data) {
        long createTime = data.getCreateTime();
        Intent intent = new Intent(context,PayMathodActivity.class);
        intent.putExtra("mallOrderId",String.valueOf(mallOrderId));
        intent.putExtra("ticketOrShop","2");
        intent.putExtra("createTime",createTime);

        context.startActivity(intent);
    }

    /**
     * Looks up the views of item_order_new once per holder, so binding does no findViewById on the
     * row itself.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout linearLayout;
        private final TextView tvItemCount;
        private final TextView tvPricesSum;
        private final TextView tvOrderId;
        private final TextView tvStatus;
        private final LinearLayout llBottom;
        private final View viewLine;
        private final TextView tvLeft;
        private final TextView tvRight;

        public MyViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_group);
            tvItemCount = (TextView) itemView.findViewById(R.id.tv_item_counts);
            tvPricesSum = (TextView) itemView.findViewById(R.id.tv_sum_prices);
            tvOrderId = (TextView) itemView.findViewById(R.id.tv_order_id);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            llBottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            viewLine = itemView.findViewById(R.id.view_line);
            tvLeft = (TextView) itemView.findViewById(R.id.tv_left);
            tvRight = (TextView) itemView.findViewById(R.id.tv_right);
        }
    }

    public interface OnButtonClickListener{
        void refreshData(int position);
    }
    /**
     * The field holds a single listener, so each call replaces the previous one.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonclickListener) {
        onButtonClickListener = onButtonclickListener;
    }
}
