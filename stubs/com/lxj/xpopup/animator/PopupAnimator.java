// Stand-in for XPopup 2.x (com.lxj.xpopup.animator.PopupAnimator): animates a popup's content.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    public View targetView;

    public PopupAnimator(View target) {
        this.targetView = target;
    }

    public abstract void animateShow();

    public abstract void animateDismiss();
}
