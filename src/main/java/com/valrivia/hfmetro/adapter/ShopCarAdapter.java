/*
 * Drives the shopping-cart list, where each row shows a cart item with a checkbox, quantity
 * controls, price and a delete button. Checked state lives in isCheckedMap, keyed by the item id
 * as a string and shared with the caller, while quantity changes and deletions go to the server's
 * setCarNum endpoint and take effect on screen only when the reply has code 0. After toggles,
 * resets and confirmed server changes the adapter passes the map to the OnMapChangeListener, and
 * after a checkbox toggle it also reports whether all items are checked. setStatusTomap must fill
 * the map for the current items before rows are bound.
 */
package com.valrivia.hfmetro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.activity.shop.ShopCarActivity;
import com.valrivia.hfmetro.bean.ShopCarListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.MyViewHolder> {
    private static final String TAG = "ShopCarAdapter";
    private final List<ShopCarListBean.DataBean> data;
    private final Context context;
    /**
     * Supplied by the caller and changed in place, so the caller's reference sees every update;
     * keys are String.valueOf of the item id.
     */
    private HashMap<String, Boolean> isCheckedMap;
    /**
     * May be null; each call through it is guarded.
     */
    public OnMapChangeListener onMapChangeListener;


    public ShopCarAdapter(Context context, List<ShopCarListBean.DataBean> data, HashMap<String, Boolean> isCheckedMap) {
        this.context = context;
        this.data = data;
        this.isCheckedMap = isCheckedMap;
    }

    /**
     * Rebuilds the map with every given item unchecked, dropping ids that are not in data, then
     * hands the map to the listener.
     */
    public void setStatusTomap(List<ShopCarListBean.DataBean> data) {
        isCheckedMap.clear();
        for (ShopCarListBean.DataBean dataBean : data) {
            isCheckedMap.put(String.valueOf(dataBean.getId()), false);
        }
        if (onMapChangeListener != null) {
            onMapChangeListener.getMap(isCheckedMap);
        }
        Log.e(TAG, "setStatusTomap: " + isCheckedMap);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_car, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The state is read by id rather than position so it follows the item when rows shift;
        // setChecked unboxes it, so an id absent from the map throws NullPointerException.
        Boolean checked = isCheckedMap.get(String.valueOf(data.get(holder.getLayoutPosition()).getId()));
        Glide.with(context).load(data.get(position).getMainImg())
                .asBitmap()
                .error(R.mipmap.icon_new1)
                .into(holder.ivGoods);
        holder.checkOrder.setChecked(checked);
        holder.tvName.setText(data.get(position).getName());
        holder.tvCount.setText("" + data.get(position).getNum());
        int prices = data.get(position).getPrice();
        // The price is in cents and is shown with two decimals. A price of 1999
        // shows "￥ 19.99".
        holder.tvPrices.setText("￥ " + String.format("%.2f", prices / 100.0));
        holder.checkOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row is found through getLayoutPosition at toggle time, so the key is the
                // item the holder shows now; isAll receives true only when every value in the map
                // is true.
                isCheckedMap.put(String.valueOf(data.get(holder.getLayoutPosition()).getId()), isChecked);
                if (onMapChangeListener != null) {
                    onMapChangeListener.getMap(isCheckedMap);
                    onMapChangeListener.isAll(allStatus(isCheckedMap));
                }

            }
        });
        holder.ivCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is requested as quantity 0; the row leaves the list only after the
                // server replies with code 0.
                removeItem(holder.getLayoutPosition(), String.valueOf(data.get(holder.getLayoutPosition()).getId()));
                notifyItemRangeChanged(holder.getLayoutPosition(), data.size() - position);
            }
        });
        holder.tvSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current quantity is parsed from the displayed text, which holds the last
                // count the server accepted.
                int count = Integer.valueOf(holder.tvCount.getText().toString());
                count++;
                setCount(String.valueOf(count), String.valueOf(data.get(holder.getLayoutPosition()).getId()), holder);
            }
        });
        holder.tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.valueOf(holder.tvCount.getText().toString());
                count--;
                // Quantity cannot go below 1 from here; at 1 a toast is shown and no request is
                // sent.
                if (count >= 1) {
                    setCount(String.valueOf(count), String.valueOf(data.get(holder.getLayoutPosition()).getId()), holder);
                } else {
                    Toast.makeText(context, "数量最小为1", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        private final CheckBox checkOrder;
        private final TextView tvName;
        private final TextView tvCount;
        private final TextView tvSub;
        private final TextView tvSum;
        private final TextView tvPrices;
        private final ImageView ivCancelOrder;
        private final ImageView ivGoods;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkOrder = itemView.findViewById(R.id.cb_order);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvSub = itemView.findViewById(R.id.tv_sub);
            tvSum = itemView.findViewById(R.id.tv_sum);
            tvPrices = itemView.findViewById(R.id.tv_prices);
            ivCancelOrder = itemView.findViewById(R.id.iv_cancel_order);
            ivGoods = itemView.findViewById(R.id.iv_goods);
        }

    }

    /**
     * Sends token, mallItemId and num=0 to setCarNum. Code -1 and unknown codes show the server's
     * msg, 0 removes the row and its map entry, and 1001 opens LoginActivity with
     * FLAG_ACTIVITY_CLEAR_TOP; a network error or an unparsable reply is only logged.
     */
    private void removeItem(final int position, final String mallItemId) {
        // context must be a ShopCarActivity, or this cast throws ClassCastException.
        String token = Tools.getToken((ShopCarActivity) context);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mallItemId", mallItemId);
        params.put("num", "0");
        OkHttpUtils.get().params(params).url(AppHttpUrl.setCarNum).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case -1:
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                        case 0:
                            // The row is looked up by id when the reply arrives, since the list
                            // may have shifted since the tap.
                            int index = indexOfItem(mallItemId);
                            if (index >= 0) {
                                data.remove(index);
                                notifyItemRemoved(index);
                            }
                            // The entry is removed even when the row was not found, so the deleted
                            // id does not stay in the map.
                            isCheckedMap.remove(mallItemId);
                            if (onMapChangeListener != null) {
                                onMapChangeListener.getMap(isCheckedMap);
                            }
                            break;
                        case 1001:
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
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
     * Sends the new quantity for one item; the count shown in holder changes only on code 0, so a
     * failed request leaves the old number on screen. Other reply codes are handled as in
     * removeItem.
     */
    private void setCount(final String count, String mallItemId, final MyViewHolder holder) {
        Log.e(TAG, "setCount: " + "打印出count" + count);
        String token = Tools.getToken((ShopCarActivity) context);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mallItemId", mallItemId);
        params.put("num", count);
        OkHttpUtils.get().params(params).url(AppHttpUrl.setCarNum).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case -1:
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                        case 0:
                            holder.tvCount.setText("" + count);
                            if (onMapChangeListener != null) {
                                // The map itself is unchanged here; it is passed again so the
                                // listener hears of the quantity change as well.
                                onMapChangeListener.getMap(isCheckedMap);
                            }
                            break;
                        case 1001:
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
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

    public void setOnMapChangeListener(OnMapChangeListener onMapChangeListener) {
        this.onMapChangeListener = onMapChangeListener;
    }

    /**
     * Linear search comparing the string form of each item id; returns -1 when the id is not in
     * data.
     */
    private int indexOfItem(String mallItemId) {
        for (int i = 0; i < data.size(); i++) {
            if (String.valueOf(data.get(i).getId()).equals(mallItemId)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * getMap receives the shared map after changes; isAll receives whether every value is true and
     * is called only after a checkbox toggle.
     */
    public interface OnMapChangeListener {
        void getMap(HashMap<String, Boolean> isCheckedMap);

        void isAll(Boolean all);
    }

    /**
     * Marks the first isCheckedMap.size() items of data as checked, which covers the whole list
     * when setStatusTomap built the map from data; rows rebind from the map through
     * notifyDataSetChanged. The listener is not called here.
     */
    public void checkAll() {
        for (int i = 0; i < isCheckedMap.size(); i++) {
            isCheckedMap.put(String.valueOf(data.get(i).getId()), true);
            notifyDataSetChanged();
        }
        Log.e(TAG, "checkAll: " + isCheckedMap);
    }

    /**
     * Same walk as checkAll, setting the entries to false.
     */
    public void unChenkAll() {
        for (int i = 0; i < isCheckedMap.size(); i++) {
            isCheckedMap.put(String.valueOf(data.get(i).getId()), false);
            notifyDataSetChanged();
        }
        Log.e(TAG, "checkAll: " + isCheckedMap);
    }

    /**
     * Returns false at the first false value and true otherwise, so an empty map gives true; e.g.
     * {"3": true, "7": false} gives false.
     */
    public boolean allStatus(HashMap<String, Boolean> isCheckedMap) {
        Iterator<Map.Entry<String, Boolean>> iter = isCheckedMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Boolean> entry = iter.next();
            Boolean val = entry.getValue();
            if (!val) {
                return false;
            }
        }
        return true;
    }

}
