// Stand-in for XPopup 2.x (com.lxj.xpopup.core.BasePopupView): a full-screen translucent Dialog
// whose content is getImplLayoutId(), inflated and handed to onCreate() on the first show().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    /** Set from XPopup.Builder: a tap on the shade around the content closes the popup. */
    public boolean dismissOnTouchOutside = true;
    /** Where the content sits on the screen. */
    protected int popupGravity = Gravity.CENTER;
    private Dialog dialog;
    private PopupAnimator animator;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7f000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTouchOutside) dismiss();
            }
        });
    }

    /** 0: no layout, the subclass adds its content in onCreate(). */
    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** 0: no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** 0: the size the layout asks for. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** null: no animation. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            View content = getChildAt(0);
            if (content != null) {
                LayoutParams lp = (LayoutParams) content.getLayoutParams();
                lp.gravity = popupGravity;
                if (getPopupWidth() != 0) lp.width = getPopupWidth();
                if (getPopupHeight() != 0) lp.height = getPopupHeight();
                content.setLayoutParams(lp);
                content.setClickable(true); // taps on the content don't reach the shade
                animator = getPopupAnimator();
            }
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
        }
        dialog.show();
        if (animator != null) animator.animateShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            if (animator != null) animator.animateDismiss();
            dialog.dismiss();
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        super.measureChildWithMargins(child, limit(widthSpec, getMaxWidth()), widthUsed,
                limit(heightSpec, getMaxHeight()), heightUsed);
    }

    private static int limit(int spec, int max) {
        if (max <= 0 || MeasureSpec.getSize(spec) <= max) return spec;
        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(spec));
    }
}
