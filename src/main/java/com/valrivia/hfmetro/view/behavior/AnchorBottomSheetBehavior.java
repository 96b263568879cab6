/*
 * Adapts material's BottomSheetBehavior to a sheet with three resting places by holding one inside
 * and forwarding to it the layout, attach, touch and nested-scroll calls that CoordinatorLayout
 * makes on this behavior. The inner behavior keeps all drag and settle state. This class only owns
 * it and converts state numbers in both directions through two tables. Callers get the behavior
 * with from(view), set states with setState and listen through addBottomSheetCallback, which wraps
 * each listener so that it sees this class's numbers rather than material's.
 */
package com.valrivia.hfmetro.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet that rests collapsed (its peek height, app:behavior_peekHeight), at an anchor
 * half way up, or expanded to the top. Dragging and settling are done by material's
 * BottomSheetBehavior (not fitted to its contents); this class speaks its own state numbers:
 * 1 dragging, 2 settling, 3 anchor, 4 expanded, 5 collapsed, 6 hidden.
 */
public class AnchorBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    // index: our state -> material's, and material's -> ours
    private static final int[] TO_SHEET = {0, BottomSheetBehavior.STATE_DRAGGING,
            BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_HALF_EXPANDED,
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN};
    /**
     * Material numbers its states dragging 1, settling 2, expanded 3, collapsed 4, hidden 5, half
     * expanded 6, so this table is TO_SHEET read backwards. Material reporting 6 becomes
     * FROM_SHEET[6] = 3, the anchor, and material's 3 becomes 4, expanded. Slot 0 of both tables
     * only fills the index.
     */
    private static final int[] FROM_SHEET = {0, 1, 2, 4, 5, 6, 3};

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    /**
     * The inner behavior learns of the sheet only through the calls this class forwards to it.
     */
    private final BottomSheetBehavior<V> sheet;

    /**
     * The inner behavior reads the same XML attributes, so app:behavior_peekHeight and the other
     * behavior_ attributes on the view configure it.
     */
    public AnchorBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        sheet = new BottomSheetBehavior<>(context, attrs);
        // Material uses its half-expanded state only when fit-to-contents is off; with it on, the
        // anchor state would be skipped.
        sheet.setFitToContents(false);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> AnchorBottomSheetBehavior<V> from(V view) {
        // Only a direct child of a CoordinatorLayout has CoordinatorLayout.LayoutParams; anything
        // else, or a child with another behavior, is rejected here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)
                || !(((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof AnchorBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout with AnchorBottomSheetBehavior");
        }
        // The cast is unchecked because the view type parameter is erased at run time.
        return (AnchorBottomSheetBehavior<V>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
    }

    /**
     * Each call adds a new wrapper to the inner behavior, so a listener added twice is called
     * twice.
     */
    public void addBottomSheetCallback(final BottomSheetCallback callback) {
        sheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Material's state goes through FROM_SHEET before it is passed on; slideOffset
                // below is passed unchanged.
                callback.onStateChanged(bottomSheet, FROM_SHEET[newState]);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        });
    }

    /** Before the sheet is laid out the state is only kept, and no callback runs. */
    public void setState(int state) {
        // state must be one of this class's numbers; a value above 6 or below 0 throws
        // ArrayIndexOutOfBoundsException. For example 3 goes to material as STATE_HALF_EXPANDED.
        sheet.setState(TO_SHEET[state]);
    }

    @Override
    public void onAttachedToLayoutParams(@NonNull CoordinatorLayout.LayoutParams params) {
        sheet.onAttachedToLayoutParams(params);
    }

    @Override
    public void onDetachedFromLayoutParams() {
        sheet.onDetachedFromLayoutParams();
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        return sheet.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent ev) {
        return sheet.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent ev) {
        return sheet.onTouchEvent(parent, child, ev);
    }

    /**
     * These calls let a scrolling list inside the sheet drag it: in onNestedPreScroll the inner
     * behavior writes into consumed how much of each scroll it takes.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View directTarget, @NonNull View target, int axes, int type) {
        return sheet.onStartNestedScroll(parent, child, directTarget, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        sheet.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View target, int type) {
        sheet.onStopNestedScroll(parent, child, target, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
        return sheet.onNestedPreFling(parent, child, target, velocityX, velocityY);
    }
}
