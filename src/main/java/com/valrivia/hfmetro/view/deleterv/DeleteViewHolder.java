package com.valrivia.hfmetro.view.deleterv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a DeleteRecyclerView row (a layout with item_layout, tv_status and tv_delete side
 * by side).
 */
public class DeleteViewHolder extends RecyclerView.ViewHolder {
    public DeleteViewHolder(View itemView) {
        super(itemView);
    }
}
