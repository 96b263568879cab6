/*
 * Bottom-sheet popup for one item on the fens circle screen, with shield, report and cancel
 * entries. The item position is fixed at construction. Shield and report post that position,
 * tagged with an action code, to the default EventBus, and subscribers to EventShieldBean act on
 * it. Cancel only closes the popup.
 */
package com.valrivia.hfmetro.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.EventShieldBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.ui.activity.home.FensCircleActivity;
import com.lxj.xpopup.core.BottomPopupView;

import org.greenrobot.eventbus.EventBus;

public class FensCloseDialog extends BottomPopupView {

    /**
     * Item index that each posted event carries back unchanged.
     */
    private final int position;

    public FensCloseDialog(FensCircleActivity context, int position) {
        super(context);
        this.position = position;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_fens_close;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvShield = findViewById(R.id.tv_shield_dialog_fens_close);
        TextView tvReport = findViewById(R.id.tv_report_dialog_fens_close);

        tvShield.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither click handler here calls dismiss() after posting.
                EventBus.getDefault().post(new EventShieldBean(position,Constants.EVENT_SHIELD));
            }
        });
        tvReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventShieldBean(position,Constants.EVENT_REPORT));
            }
        });


        findViewById(R.id.tv_cancel_dialog_fens_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
