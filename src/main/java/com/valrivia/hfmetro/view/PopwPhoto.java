/*
 * Builds the picker window once, from popw_photo, and reuses it for every ShowView. Camera and
 * album taps both go through choose, which closes the window before passing the type to the
 * callback set with setPopwViewClick. Cancel and the lay view share one listener that only closes.
 */
package com.valrivia.hfmetro.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valrivia.hfmetro.R;

/**
 * Full-screen PopupWindow for picking a picture: camera (type 1) or album (type 2). The choice
 * closes the window and goes to the callback; cancel or a tap on the backdrop only closes it.
 */
public class PopwPhoto
{
    PopupWindow popHead;
    /**
     * This may still be null when a choice is tapped, because it is read at tap time; in that case
     * the choice only closes the window.
     */
    PopwViewClick popwViewClick;

    public void setPopwViewClick(PopwViewClick popwViewClick)
    {
        this.popwViewClick = popwViewClick;
    }

    public PopwPhoto(Activity activity)
    {
        View visPopupView = LayoutInflater.from(activity).inflate(R.layout.popw_photo, null);
        popHead = new PopupWindow(visPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A focusable window takes key events, so the back key closes it.
        popHead.setFocusable(true);
        popHead.setTouchable(true);
        // The translucent black drawable dims what lies behind; a background drawable is also what
        // PopupWindow needs for back and outside touches to dismiss it.
        popHead.setBackgroundDrawable(new ColorDrawable(0x30000000));
        // Since the window fills the screen there is little outside to touch, so backdrop taps are
        // handled by the lay view's listener below.
        popHead.setOutsideTouchable(true);

        visPopupView.findViewById(R.id.tv_camera_popw_photo).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                choose(1);
            }
        });
        visPopupView.findViewById(R.id.tv_album_popw_photo).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                choose(2);
            }
        });
        View.OnClickListener close = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DissView();
            }
        };
        visPopupView.findViewById(R.id.tv_cancel).setOnClickListener(close);
        // The lay view gets the same close listener as cancel.
        visPopupView.findViewById(R.id.lay).setOnClickListener(close);
    }

    private void choose(int type)
    {
        // The window is closed before the callback runs, so a callback that shows it again is not
        // undone.
        DissView();
        if (popwViewClick != null)
            popwViewClick.ViewClick(type);
    }

    public void ShowView(View view)
    {
        // A window that is already showing is dismissed first, so the new show anchored to the
        // given view takes effect.
        if (popHead.isShowing())
        {
            popHead.dismiss();
        }
        // The animation style is set before showing, because it applies when the window appears.
        popHead.setAnimationStyle(R.style.pop_animation);
        // The view only supplies the window token; the window sits at the bottom with no offset.
        popHead.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void DissView()
    {
        // Calling this when the window is not showing does nothing.
        if (popHead.isShowing())
        {
            popHead.dismiss();
        }
    }

    public interface PopwViewClick
    {
        void ViewClick(int type);
    }
}
