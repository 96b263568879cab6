/*
 * Extends RecyclerView with swipe-to-reveal row buttons by scrolling the row view itself sideways,
 * so each row layout is wider than the list with its buttons past the right edge.
 * onInterceptTouchEvent watches each gesture and takes it over once it is clearly horizontal.
 * onTouchEvent then moves the touched row and, on release, either leaves it slid by the buttons'
 * width or returns it to 0. One row at a time is kept in slid, which close(), a touch elsewhere,
 * any button tap and detaching the row all clear. Rows are reset and given their tap listeners
 * each time they attach.
 */
package com.valrivia.hfmetro.view.deleterv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.R;

/**
 * A list whose rows hold item_layout (as wide as the row) followed by the buttons tv_status and
 * tv_delete, off screen to the right. While open, a row slides left by a swipe to show them; taps
 * on the row and on either button go to the OnItemDeleteListener.
 */
public class DeleteRecyclerView extends RecyclerView {
    private String delStr = "";
    private int height;
    /**
     * When false, every touch goes to RecyclerView, so rows scroll the list but never slide.
     */
    private boolean open;
    private OnItemDeleteListener listener;
    private final int touchSlop;
    /** the row being swiped, and the row left slid open */
    private View touched, slid;
    private float downX, downY;
    /**
     * The touched row's scrollX when the drag began, so dragging a row that is already slid
     * continues from its offset instead of jumping to 0.
     */
    private int startScroll;
    /**
     * True from the move that claims the gesture until up or cancel; while it is true,
     * onTouchEvent moves the row instead of the list.
     */
    private boolean dragging;

    public DeleteRecyclerView(Context context) {
        this(context, null);
    }

    public DeleteRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View row) {
                // Attached rows may be recycled views still slid or bound with old settings, so
                // each one is reset here.
                setUp(row);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View row) {
                // A detached view may come back for another position; forgetting it keeps close()
                // from scrolling it later.
                if (row == slid) {
                    slid = null;
                }
            }
        });
    }

    /** The text of every row's tv_delete. */
    public void setDelStr(String delStr) {
        this.delStr = delStr;
    }

    /** The rows' height in px. */
    public void setHeight(int height) {
        this.height = height;
    }

    /** Whether rows slide open; closing slides an open row back. */
    public void setOpen(boolean open) {
        this.open = open;
        if (!open) {
            close();
        }
    }

    public void setOnItemClickListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    private void setUp(final View row) {
        row.scrollTo(0, 0);
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (height > 0 && lp.height != height) {
            lp.height = height;
            row.setLayoutParams(lp);
        }
        TextView delete = row.findViewById(R.id.tv_delete);
        View sign = row.findViewById(R.id.tv_status);
        View content = row.findViewById(R.id.item_layout);
        if (delete != null) {
            delete.setText(delStr);
            delete.setOnClickListener(v -> {
                // The position is read before close(). NO_POSITION, for a row being removed or not
                // yet bound, drops the tap.
                int position = getChildAdapterPosition(row);
                close();
                if (listener != null && position != NO_POSITION) {
                    listener.onDeleteClick(position);
                }
            });
        }
        if (sign != null) {
            sign.setOnClickListener(v -> {
                int position = getChildAdapterPosition(row);
                close();
                if (listener != null && position != NO_POSITION) {
                    listener.onSignClick(position);
                }
            });
        }
        (content != null ? content : row).setOnClickListener(v -> {
            // a tap on a slid row only slides it back
            if (slid != null) {
                close();
                return;
            }
            int position = getChildAdapterPosition(row);
            if (listener != null && position != NO_POSITION) {
                listener.onItemClick(v, position);
            }
        });
    }

    /** How far a row slides: the width of its shown buttons. */
    private int menuWidth(View row) {
        // Only buttons that are not GONE count: with tv_status 80 px and tv_delete 100 px the row
        // slides 180; with tv_status GONE it slides 100. Before layout both widths are 0, so
        // nothing slides.
        int width = 0;
        for (int id : new int[]{R.id.tv_status, R.id.tv_delete}) {
            View button = row.findViewById(id);
            if (button != null && button.getVisibility() != GONE) {
                width += button.getWidth();
            }
        }
        return width;
    }

    private void close() {
        if (slid != null) {
            slid.scrollTo(0, 0);
            slid = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (open) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
                dragging = false;
                touched = findChildViewUnder(e.getX(), e.getY());
                // A touch anywhere but the slid row closes it, including a touch on empty space,
                // where touched is null.
                if (slid != null && slid != touched) {
                    close();
                }
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && touched != null) {
                float dx = Math.abs(e.getX() - downX);
                // With a slop of 8, a move of dx 20 and dy 5 starts a drag, while dx 20 and dy 30
                // is left to the list's vertical scroll.
                if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    startScroll = touched.getScrollX();
                    // Returning true makes RecyclerView send the rest of the gesture to
                    // onTouchEvent and cancel it for the child.
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging) {
            return super.onTouchEvent(e);
        }
        int menu = menuWidth(touched);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left adds to the scroll: with startScroll 0, downX 300 and the
                // finger now at 200, x is 100. The next line keeps it within 0 and menu, so with
                // menu 180 a pull to 250 stops at 180.
                int x = (int) (startScroll + downX - e.getX());
                touched.scrollTo(Math.max(0, Math.min(x, menu)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // past half way it stays open, else it slides back
                boolean show = touched.getScrollX() > menu / 2;
                touched.scrollTo(show ? menu : 0, 0);
                slid = show ? touched : null;
                break;
        }
        // Every event of a claimed drag is consumed, so the list does not scroll during it.
        return true;
    }
}
