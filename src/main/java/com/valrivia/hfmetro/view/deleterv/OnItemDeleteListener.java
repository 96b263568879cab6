package com.valrivia.hfmetro.view.deleterv;

import android.view.View;

/**
 * Taps on a DeleteRecyclerView row: the row itself, its tv_status button, its tv_delete button.
 */
public interface OnItemDeleteListener {
    void onItemClick(View view, int position);

    void onSignClick(int position);

    void onDeleteClick(int position);
}
