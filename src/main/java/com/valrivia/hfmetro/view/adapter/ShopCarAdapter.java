/*
 * Shows the shopping cart list and keeps each item's checked state in a shared map keyed by the
 * item id as a string. The map must be filled by setStatusTomap before rows are bound, and the
 * registered OnMapChangeListener gets the map through getMap after each change. Quantity changes
 * and deletions post the new count to HttpConstants.setCarNum. The row text or the list changes
 * only after the reply's code is 0.
 */
package com.valrivia.hfmetro.view.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.ShopCarListBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.MyViewHolder> {
    private static final String TAG = "ShopCarAdapter";
    private final Activity context;
    private final List<ShopCarListBean.DataBean> data;
    /**
     * The caller's map object is stored as it is, so the caller and this adapter see the same
     * entries; keys are String.valueOf(getId()) and values say whether the row is checked.
     */
    private HashMap<String, Boolean> isCheckedMap;
    /**
     * May stay null; every call site checks it before calling.
     */
    public OnMapChangeListener onMapChangeListener;

    public ShopCarAdapter(Activity context, List<ShopCarListBean.DataBean> data, HashMap<String, Boolean> isCheckedMap) {
        this.context = context;
        this.data = data;
        this.isCheckedMap = isCheckedMap;
    }

    /**
     * Rebuilds the map from the given list: all old keys are dropped and every id is set to false.
     * Duplicate ids end up as one key. Only getMap is called here, not isAll.
     */
    public void setStatusTomap(List<ShopCarListBean.DataBean> data) {
        isCheckedMap.clear();
        for (ShopCarListBean.DataBean datum : data) {
            isCheckedMap.put(String.valueOf(datum.getId()), false);
        }
        if (onMapChangeListener != null) {
            onMapChangeListener.getMap(isCheckedMap);
        }

        Log.e(TAG, "setStatusTomap: " + isCheckedMap);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_car, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The Boolean is unboxed in the if below, so a missing key gives null and throws
        // NullPointerException; every bound item's id needs an entry in the map.
        Boolean isChecked = isCheckedMap.get(String.valueOf(data.get(holder.getLayoutPosition()).getId()));
        Glide.with(context).load(data.get(position).getMainImg()).error(R.mipmap.pic_load_fail).into(holder.ivGoods);
        if (isChecked) {
            holder.checkOrder.setImageResource(R.mipmap.icon_dd_xz3x);
        } else {
            holder.checkOrder.setImageResource(R.mipmap.icon_dd_wxz3x);
        }

        holder.tvName.setText(data.get(position).getName());
        holder.tvCount.setText(data.get(position).getNum() + "");
        // The price string is parsed as a whole number and divided by 100, e.g. "1999" becomes
        // 19.99 and shows as "￥ 19.99". Text that is not a number throws NumberFormatException.
        long price = Long.valueOf(data.get(position).getPrice());
        holder.tvPrices.setText("￥ " + price / 100f);


        holder.checkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time, so the toggle hits the item the row
                // shows now. The flipped value goes to the listener, along with whether every
                // entry is now true.
                boolean status = !isCheckedMap.get(String.valueOf(data.get(holder.getLayoutPosition()).getId()));
                isCheckedMap.put(String.valueOf(data.get(holder.getLayoutPosition()).getId()), status);
                if (onMapChangeListener != null) {
                    onMapChangeListener.getMap(isCheckedMap);
                    onMapChangeListener.isAll(allStatus(isCheckedMap));
                }

            }
        });

        holder.ivCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row stays until the server accepts the delete; removeItem then removes it by
                // id.
                removeItem(holder.getLayoutPosition(), String.valueOf(data.get(holder.getLayoutPosition()).getId()));
                notifyItemRangeChanged(holder.getLayoutPosition(), data.size() - position);


            }
        });


        holder.tvSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new count is the displayed count plus one, e.g. 3 becomes 4. The text
                // changes only after the server accepts it in setCount.
                int count = Integer.valueOf(holder.tvCount.getText().toString()) + 1;
                setCount(String.valueOf(count), String.valueOf(data.get(holder.getLayoutPosition()).getId()), holder);

            }
        });

        holder.tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.valueOf(holder.tvCount.getText().toString()) - 1;
                // A count below 1 is refused locally with a toast and no request is sent, e.g.
                // tapping minus at 1 does nothing else.
                if (count >= 1) {
                    setCount(String.valueOf(count), String.valueOf(data.get(holder.getLayoutPosition()).getId()), holder);

                } else {
                    Toast.makeText(context, "数量最小为1", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views so each bind only sets their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView checkOrder;
        private final ImageView ivCancelOrder;
        private final TextView tvName;
        private final TextView tvCount;
        private final ImageView ivGoods;
        private final TextView tvSum;
        private final TextView tvSub;
        private final TextView tvPrices;


        public MyViewHolder(@NonNull View itemView) {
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
     * Sets the item's cart count to 0 on the server. The row is looked up by id when the reply
     * arrives, since the list may have shifted since the tap.
     */
    private void removeItem(int position, String id) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", UserInfoMgr.getToken());
        map.put("mallItemId", id);
        map.put("num", "0");
        MyEasyHttp.getInstance().doPostAsync(context, HttpConstants.setCarNum, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code field is read as a string and parsed; a nonzero code shows the
                    // server's msg and leaves the list as it is. A missing key or non-numeric code
                    // throws, and the catch below logs it.
                    if (Integer.parseInt(jsonObject.getString("code")) != 0) {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Returns -1 if the item is no longer in the list, and then nothing is removed
                    // or notified.
                    int index = indexOfItem(id);
                    if (index >= 0) {
                        data.remove(index);
                        notifyItemRemoved(index);
                    }
                    // The map entry is dropped even when no row was found, so the listener's map
                    // matches the list again.
                    isCheckedMap.remove(id);
                    if (onMapChangeListener != null) {
                        onMapChangeListener.getMap(isCheckedMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Posts the count for one item id. On a code 0 reply, the count is written into the holder
     * captured at tap time, and the unchanged check map is sent to the listener again.
     */
    private void setCount(String count, String id, MyViewHolder holder) {
        Log.e(TAG, "setCount: 打印出count" + count);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", UserInfoMgr.getToken());
        map.put("mallItemId", id);
        map.put("num", count);
        MyEasyHttp.getInstance().doPostAsync(context, HttpConstants.setCarNum, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (Integer.parseInt(jsonObject.getString("code")) != 0) {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    holder.tvCount.setText(count + "");
                    if (onMapChangeListener != null) {
                        onMapChangeListener.getMap(isCheckedMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * getMap receives the adapter's own map object; isAll receives the result of allStatus.
     */
    public interface OnMapChangeListener {
        void getMap(HashMap<String, Boolean> map);

        void isAll(Boolean ifall);
    }

    public void setOnMapChangeListener(OnMapChangeListener onMapChangeListener) {
        this.onMapChangeListener = onMapChangeListener;
    }

    /**
     * Linear search comparing each item's id as a string; returns the first match or -1.
     */
    private int indexOfItem(String id) {
        for (int i = 0; i < data.size(); i++) {
            if (String.valueOf(data.get(i).getId()).equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Marks the first isCheckedMap.size() items of data as checked by index and redraws. The list
     * needs at least as many items as the map has entries, as after setStatusTomap with the same
     * list. The listener is not called here.
     */
    public void checkAll() {
        for (int i = 0; i < isCheckedMap.size(); i++) {
            isCheckedMap.put(String.valueOf(data.get(i).getId()), true);
            notifyDataSetChanged();
        }
        Log.e(TAG, "checkAll: " + isCheckedMap);
    }

    /**
     * Same as checkAll but sets every visited entry to false.
     */
    public void unChenkAll() {
        for (int i = 0; i < isCheckedMap.size(); i++) {
            isCheckedMap.put(String.valueOf(data.get(i).getId()), false);
            notifyDataSetChanged();
        }
        Log.e(TAG, "checkAll: " + isCheckedMap);
    }

    /**
     * Stops at the first false value. It returns true only when no value is false, which includes
     * an empty map. A null value throws on unboxing.
     */
    public boolean allStatus(HashMap<String, Boolean> map) {
        Iterator<Map.Entry<String, Boolean>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> next = iterator.next();
            if (!next.getValue()) {
                return false;
            }
        }
        return true;
    }
}
