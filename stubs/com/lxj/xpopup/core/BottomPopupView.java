// Stand-in for XPopup 2.x (com.lxj.xpopup.core.BottomPopupView): a full-width sheet at the bottom.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        popupGravity = Gravity.BOTTOM;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
