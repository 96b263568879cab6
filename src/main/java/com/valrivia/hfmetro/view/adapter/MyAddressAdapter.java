/*
 * Shows the user's saved addresses. Each UserAddressBean row shows the name with the mobile
 * number, the address with its detail part, and a marker that appears only for the default
 * address. onCreateHolder inflates item_my_address and ButterKnife fills the holder's fields.
 * onBind writes only tvName, tvAddress and tv1's visibility, and sets no click listeners.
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

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.UserAddressBean;

public class MyAddressAdapter extends BaseRecyclerAdapter<UserAddressBean, MyAddressAdapter.HoldView> {
    Context context;
    LayoutInflater inflater;

    public MyAddressAdapter(Context c) {
        super(c);
        context = c;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int type) {
        return new HoldView(inflater.inflate(R.layout.item_my_address, parent, false));
    }

    @Override
    public void onBind(HoldView holder, int realPosition, final UserAddressBean data) {

        // Username and mobile are joined with one space, for example "Li 13800000000".
        holder.tvName.setText(data.getUsername() + " " + data.getMobile());

        // The address and the detail address are joined the same way, with a single space between
        // them.
        holder.tvAddress.setText(data.getAddress() + " " + data.getDetailAddress());
        // tv1 is hidden first and shown again only when isDefault is 1. A recycled row that showed
        // a default address therefore cannot keep the marker.
        holder.tv1.setVisibility(View.GONE);
        if (data.getIsDefault() == 1) {
            holder.tv1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All nine fields are bound by MyAddressAdapter$HoldView_ViewBinding. The edit and delete
     * views have no click handling set in this adapter.
     */
    class HoldView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.uv1)
        ImageView uv1;
        @BindView(R.id.tv_1)
        TextView tv_1;
        @BindView(R.id.lay1)
        LinearLayout lay1;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_del)
        TextView tvDel;
        @BindView(R.id.lay)
        LinearLayout lay;

        public HoldView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
