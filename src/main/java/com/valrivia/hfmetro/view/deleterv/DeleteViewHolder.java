package com.valrivia.hfmetro.view.deleterv;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.R;

/**
 * A row of a DeleteRecyclerView. Its layout is a FrameLayout holding the delete button
 * (R.id.tv_delete, at the end) under the row's content (R.id.item_layout, opaque, full width):
 * swiping the content left uncovers the button.
 */
public class DeleteViewHolder extends RecyclerView.ViewHolder {
    final View content;
    final TextView delete;

    public DeleteViewHolder(View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.item_layout);
        delete = itemView.findViewById(R.id.tv_delete);
    }
}
