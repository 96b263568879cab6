package com.valrivia.hfmetro.view.deleterv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows (DeleteViewHolder) slide left under a finger to show a delete button. A row
 * opens when dragged past half the button's width; one row is open at a time. A tap on the open
 * row's content closes it; otherwise taps on a row's content report onItemClick, taps on its
 * button onDeleteClick.
 */
public class DeleteRecyclerView extends RecyclerView {
    private final int touchSlop;
    private String delStr = "删除";
    private int height;
    private boolean open = true;
    private OnItemDeleteListener listener;

    private DeleteViewHolder touched;
    private DeleteViewHolder opened;
    private float downX, downY;
    private boolean swiping;

    public DeleteRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public DeleteRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The delete button's text. */
    public void setDelStr(String delStr) {
        this.delStr = delStr;
    }

    /** Each row's height in px (0 keeps the layout's). */
    public void setHeight(int height) {
        this.height = height;
    }

    /** Whether rows can be slid open. */
    public void setOpen(boolean open) {
        this.open = open;
        if (!open) {
            close();
        }
    }

    public void setOnItemClickListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder vh = getChildViewHolder(child);
        if (!(vh instanceof DeleteViewHolder)) {
            return;
        }
        final DeleteViewHolder holder = (DeleteViewHolder) vh;
        if (height > 0) {
            child.getLayoutParams().height = height;
        }
        holder.content.setTranslationX(0);
        holder.delete.setText(delStr);
        holder.content.setOnClickListener(v -> {
            if (opened != null) {
                close();
            } else if (listener != null && holder.getAdapterPosition() != NO_POSITION) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            close();
            if (listener != null && holder.getAdapterPosition() != NO_POSITION) {
                listener.onDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                touched = holderAt(e.getX(), e.getY());
                if (opened != null && opened != touched) {
                    close();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                if (open && touched != null && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    swiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!swiping || touched == null) {
            return super.onTouchEvent(e);
        }
        int width = touched.delete.getWidth();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float base = touched == opened ? -width : 0;
                touched.content.setTranslationX(Math.max(-width, Math.min(0, base + e.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                if (touched.content.getTranslationX() < -width / 2f) {
                    close();
                    opened = touched;
                    opened.content.setTranslationX(-width);
                } else {
                    if (touched == opened) {
                        opened = null;
                    }
                    touched.content.setTranslationX(0);
                }
                break;
        }
        return true;
    }

    private DeleteViewHolder holderAt(float x, float y) {
        View child = findChildViewUnder(x, y);
        ViewHolder vh = child == null ? null : getChildViewHolder(child);
        return vh instanceof DeleteViewHolder ? (DeleteViewHolder) vh : null;
    }

    private void close() {
        if (opened != null) {
            opened.content.setTranslationX(0);
            opened = null;
        }
    }
}
