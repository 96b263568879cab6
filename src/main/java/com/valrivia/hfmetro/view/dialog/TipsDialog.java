/*
 * Centered popup that shows a tip text passed in at construction, with one button that closes it.
 * The width and height overrides return zero. The max-size and animator overrides just return the
 * inherited values, so the layout and the text are what this popup adds.
 */
package com.valrivia.hfmetro.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.valrivia.hfmetro.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class TipsDialog extends CenterPopupView {
    private final String tip;

    public TipsDialog(Context context, String tip) {
        super(context);
        this.tip = tip;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_know_dialog_tips).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The text is set only when the layout provides this view; without it the tip is not shown
        // and no error is raised.
        TextView tipView = findViewById(R.id.tv_tips_dialog_tips);
        if (tipView != null)
        {
            XLog.d("letter!=null");
            tipView.setText(tip);
        }
    }
}
