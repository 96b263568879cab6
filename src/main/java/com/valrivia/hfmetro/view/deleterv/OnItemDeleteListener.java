package com.valrivia.hfmetro.view.deleterv;

import android.view.View;

/**
 * What a DeleteRecyclerView reports: a tap on a row, a tap on a row's revealed delete button.
 * onSignClick is part of the contract its users implement; DeleteRecyclerView itself reports no
 * sign action.
 */
public interface OnItemDeleteListener {
    void onItemClick(View view, int position);

    void onSignClick(int position);

    void onDeleteClick(int position);
}
