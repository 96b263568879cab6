package com.valrivia.hfmetro.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A two-button confirmation dialog: title, message, confirm and cancel, each reported to
 * MyDialogOnClick with the button pressed. icon is a drawable id, or -1 for none.
 */
public class MyDialog {
    private final AlertDialog dialog;

    public MyDialog(Activity activity, int icon, String title, String msg, final MyDialogOnClick onClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg);
        if (icon != -1) {
            builder.setIcon(icon);
        }
        dialog = builder.setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                final View sure = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                final View cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        onClick.sureOnClick(v);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        onClick.cancleOnClick(v);
                    }
                });
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
