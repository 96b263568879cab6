// Stand-in for XPopup 2.x (com.lxj.xpopup.core.CenterPopupView): content in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        popupGravity = Gravity.CENTER;
    }

    /** At most 80% of the screen width. */
    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
