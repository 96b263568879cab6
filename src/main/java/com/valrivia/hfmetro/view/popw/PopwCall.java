/*
 * Full-screen PopupWindow with ok and cancel choices, inflated once per instance from popw_call.
 * The constructor wires three clicks. Ok runs the optional PopwViewClick callback and then closes;
 * cancel and the lay view only close. ShowView and DissView show and hide the same window, so one
 * instance can be shown many times.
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

public class PopwCall
{
    PopupWindow popHead;
    Activity activity;
    /**
     * Read at click time, so it may be set before or after ShowView; when it is null, ok only
     * closes the window.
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

    public PopwCall(Activity activity)
    {
        this.activity = activity;
        View visPopupView = LayoutInflater.from(activity).inflate(R.layout.popw_call, null);
        popHead = new PopupWindow(visPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Focus together with the background drawable lets the window receive the back key and
        // close on it.
        popHead.setFocusable(true);
        popHead.setTouchable(true);
        popHead.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popHead.setOutsideTouchable(true);

        visPopupView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (popwViewClick != null)
                    popwViewClick.ViewClick();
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

    public void ShowView(View view)
    {
        if (popHead != null)
        {
            // A visible window is dismissed before showAtLocation, so it is never shown twice. The
            // animation style is set first so it applies to this appearance.
            if (popHead.isShowing())
            {
                popHead.dismiss();
            }
            popHead.setAnimationStyle(R.style.pop_animation);
            popHead.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void DissView()
    {
        if (popHead != null && popHead.isShowing())
        {
            popHead.dismiss();
        }
    }

    public interface PopwViewClick
    {
        public void ViewClick();
    }
}
