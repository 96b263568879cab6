package com.valrivia.hfmetro.view.adapter.dao;

/**
 * Asked for the next page when a list with more pages is scrolled to its end; the argument is the
 * number of rows already shown.
 */
public interface OnLoadMore {
    void onLoadMore(int count);
}
