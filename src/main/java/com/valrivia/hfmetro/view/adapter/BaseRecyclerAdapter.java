/*
 * Keeps its own row list, which subclasses render through onCreateHolder and onBind, and adds one
 * footer row when there is a next page and a load-more listener. The paging handshake works like
 * this: the screen calls setHasNextPage(true); binding the footer sets loadingMore and calls
 * onLoadMore with the current row count; the screen's addDatas or setDatas clears loadingMore; and
 * setHasNextPage(false) removes the footer. Row taps report the row's current position and the
 * data it was bound with.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that holds its rows, reports row taps, and, while the list has a next page, shows
 * a footer row whose appearance asks the OnLoadMore listener for that page (once, until
 * setLoadingMore(false) or new rows).
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Data rows get type 0 unless a subclass overrides getItemViewType, so this negative value
     * can't clash with them.
     */
    private static final int TYPE_FOOTER = -100;

    protected Context mContext;
    /**
     * setDatas and addDatas copy items into this list; getAllData hands out the list itself, so
     * changes a caller makes to it change the rows.
     */
    private final List<T> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnLoadMore onLoadMore;
    private boolean hasNextPage;
    /**
     * This keeps the footer from calling onLoadMore again each time it is rebound while a page is
     * still loading.
     */
    private boolean loadingMore;

    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBind(VH holder, int RealPosition, T data);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMore listener) {
        onLoadMore = listener;
    }

    /**
     * Setting false lets the next footer bind ask for the page again, for example after a failed
     * request.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
        // The notify makes the footer appear or disappear at once.
        notifyDataSetChanged();
    }

    public void setDatas(List<T> list) {
        // callers hand back getAllData() after removing a row (MineOrder, IntegarlOrder)
        if (list != datas) {
            datas.clear();
            if (list != null) {
                datas.addAll(list);
            }
        }
        // Any new data ends the load in progress, so the footer may ask for the next page again.
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        loadingMore = false;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return datas;
    }

    public int getDataSize() {
        return datas.size();
    }

    private boolean showsFooter() {
        return hasNextPage && onLoadMore != null;
    }

    @Override
    public int getItemCount() {
        // For example, 20 rows with a next page and a listener give 21 items, with the footer at
        // position 20.
        return datas.size() + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With hasNextPage set but no listener there is no footer, so every position is a data
        // row.
        return showsFooter() && position == datas.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer is built in code, so subclasses need no layout for it.
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            footer.setText("加载中...");
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            if (!loadingMore) {
                loadingMore = true;
                // The argument is the number of rows loaded so far, for example 20 after one page
                // of 20.
                onLoadMore.onLoadMore(datas.size());
            }
            return;
        }
        // a subclass may show more rows than it has data (Photodapter's add tile): those get null
        final T data = position < datas.size() ? datas.get(position) : null;
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at tap time, so it follows rows that have moved since
                // binding, while data is the item captured at bind time.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), data);
            }
        });
        // The cast holds because footer holders return early above, so any holder here came from
        // onCreateHolder.
        onBind((VH) holder, position, data);
    }
}
