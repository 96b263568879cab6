/*
 * Subclasses supply row holders and the binding of each data item. The adapter keeps its own list
 * of items, and when a header view is set it shifts every position by one, so position 0 is the
 * header and later positions map to the item before them. Header holders come from onCreateHead,
 * which must be overridden before setHeaderView is used.
 */
package com.valrivia.hfmetro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the older screens: rows of type T, with an optional header row above them.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    protected Context context;
    /**
     * A separate list, so later changes to the list passed to setDatas do not reach the adapter
     * until setDatas is called again.
     */
    private final List<T> mDatas = new ArrayList<>();
    private View mHeaderView;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<T> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBind(VH viewHolder, int realPosition, T data);

    /** Holder of the header row; adapters used with setHeaderView override it. */
    public VH onCreateHead(View headView) {
        throw new IllegalStateException(getClass().getName() + " has no header holder");
    }

    @Override
    public int getItemViewType(int position) {
        // The header type applies only at position 0 while a header view is set; every other
        // position is a normal row.
        return mHeaderView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHead(mHeaderView) : onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // Header rows get no binding: the header view is shown as it was passed in.
            return;
        }
        // With a header, position 3 binds mDatas.get(2); without one, position 3 binds
        // mDatas.get(3).
        int realPosition = mHeaderView == null ? position : position - 1;
        onBind(holder, realPosition, mDatas.get(realPosition));
    }

    @Override
    public int getItemCount() {
        // The header adds one row, so 5 items with a header give a count of 6.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }
}
