/*
 * Callback pair for confirm and cancel clicks, each given the clicked view.
 */
package com.valrivia.hfmetro.view.dialog;

import android.view.View;

public interface MyDialogOnClick
{
    void sureOnClick(View view);
    void cancleOnClick(View view);
}
