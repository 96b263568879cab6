/*
 * Full-screen PopupWindow with four numbered options plus cancel, inflated once per instance from
 * popw_share. Each option view, lay1 to lay4, passes its number through the optional PopwViewClick
 * callback and then closes the window. Cancel and the lay view only close it. ShowView replaces
 * any visible showing with a fresh one from the bottom.
 */
package com.valrivia.hfmetro.view.popw;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valrivia.hfmetro.R;

public class PopwShare
{
    PopupWindow popHead;
    Activity activity;
    /**
     * Checked on every click, so it can be set or swapped while the window is open; when it is
     * null, option clicks only close.
     */
    PopwViewClick popwViewClick;

    public PopwViewClick getPopwViewClick()
    {
        return popwViewClick;
    }

    public void setPopwViewClick(PopwViewClick popwViewClick)
    {
        this.popwViewClick = popwViewClick;
    }

    public PopwShare(Activity activity)
    {
        this.activity = activity;
        View visPopupView = LayoutInflater.from(activity).inflate(R.layout.popw_share, null);
        popHead = new PopupWindow(visPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popHead.setFocusable(true);
        popHead.setTouchable(true);
        popHead.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popHead.setOutsideTouchable(true);

        visPopupView.findViewById(R.id.lay1).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // For example, tapping lay3 calls ViewClick(3) and then DissView(), so the
                // callback runs while the window is still showing.
                if (popwViewClick != null)
                    popwViewClick.ViewClick(1);
                DissView();
            }
        });
        visPopupView.findViewById(R.id.lay2).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (popwViewClick != null)
                    popwViewClick.ViewClick(2);
                DissView();
            }
        });
        visPopupView.findViewById(R.id.lay3).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (popwViewClick != null)
                    popwViewClick.ViewClick(3);
                DissView();
            }
        });
        visPopupView.findViewById(R.id.lay4).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (popwViewClick != null)
                    popwViewClick.ViewClick(4);
                DissView();
            }
        });
        visPopupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DissView();
            }
        });
        visPopupView.findViewById(R.id.lay).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DissView();
            }
        });
    }

    /**
     * The anchor view only supplies the window token. The window sits at the bottom with zero
     * offsets, and a visible showing is dismissed first.
     */
    public void ShowView(View view)
    {
        if (popHead != null)
        {
            if (popHead.isShowing())
            {
                popHead.dismiss();
            }
            popHead.setAnimationStyle(R.style.pop_animation);
            popHead.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Does nothing when the window is already hidden, so handlers and callers may call it
     * repeatedly.
     */
    public void DissView()
    {
        if (popHead != null && popHead.isShowing())
        {
            popHead.dismiss();
        }
    }

    public interface PopwViewClick
    {
        /**
         * Receives 1 to 4 for lay1 to lay4; cancel and lay clicks never call it.
         */
        public void ViewClick(int i);
    }
}
