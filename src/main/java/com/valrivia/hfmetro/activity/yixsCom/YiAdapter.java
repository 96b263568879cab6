/*
 * Base RecyclerView adapter that can show a header as row 0 ahead of the items. It asks a
 * YiAdapterListener for the item count and tells it about each shown and clicked row, while
 * subclasses build the row views. Positions given to the listener are shifted down by one when a
 * header is set, so item indices start at 0 either way.
 */
package com.valrivia.hfmetro.activity.yixsCom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class YiAdapter extends RecyclerView.Adapter {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    private View mHeaderView;                 //RecyclerView的HeaderView
    public Context context;
    public LayoutInflater layoutInflater;
    private YiAdapterListener listener;

    public YiAdapter(Context context, YiAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a normal item, including position 0.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        // The header holder wraps the one stored header view instead of building a new one.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new RecyclerView.ViewHolder(mHeaderView) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
            return holder;
        }
        View view = onCreateView(parent);
        holder = new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header row gets no binding and no click listener.
        if (mHeaderView != null && position == 0) {
            return;
        }
        // Example: with a header, adapter position 3 becomes item 2 for both onShow and onClick.
        final int number = position - (mHeaderView == null ? 0 : 1);
        View itemView = holder.itemView;
        listener.onShow(number, itemView.getTag());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(number);
            }
        });
    }

    @Override
    public int getItemCount() {
        int number = (mHeaderView == null ? 0 : 1);
        // Total rows are the listener's count plus one for the header; the listener is called
        // without a null check, so it must be supplied.
        return listener.getNumber() + number;
    }

    public void setHeaderView(View headerView) {
        // A null argument is ignored, so the header cannot be cleared through this method.
        if (headerView != null) {
            mHeaderView = headerView;
            notifyItemInserted(0);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public abstract View onCreateView(ViewGroup parent);
}
