/*
 * Builds a dialog without a title bar from R.layout.dialog_my and fills its title, message and two
 * button labels from the constructor arguments. The short constructor supplies the labels "确定" and
 * "取消" and no dismiss listener, then defers to the long one.
 */
package com.valrivia.hfmetro.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valrivia.hfmetro.R;

/**
 * Two-button prompt: a title, a message, sure and cancel. A tap on either button closes the dialog
 * and then calls the matching MyDialogOnClick method.
 */
public class MyDialog extends Dialog {

    /**
     * @param type -1 at every call
     */
    public MyDialog(Activity activity, int type, String title, String msg, MyDialogOnClick onClick) {
        this(activity, type, title, msg, "确定", "取消", null, onClick);
    }

    public MyDialog(Activity activity, int type, String title, String msg, String sureText, String cancelText,
                    DialogInterface.OnDismissListener onDismissListener, final MyDialogOnClick onClick) {
        super(activity);
        // Window features must be requested before content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my);
        ((TextView) findViewById(R.id.tv_title_dialog_my)).setText(title);
        ((TextView) findViewById(R.id.tv_msg_dialog_my)).setText(msg);
        TextView sure = findViewById(R.id.tv_sure_dialog_my);
        TextView cancel = findViewById(R.id.tv_cancel_dialog_my);
        sure.setText(sureText);
        cancel.setText(cancelText);
        // A null listener means nothing extra runs on dismiss.
        setOnDismissListener(onDismissListener);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the callback runs. onClick must not be null; it is only
                // dereferenced when a button is tapped, so a null one fails at the tap.
                dismiss();
                onClick.sureOnClick(view);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onClick.cancleOnClick(view);
            }
        });
    }
}
