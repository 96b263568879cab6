/*
 * Shows one letter in a centered XPopup laid out by dialog_letter; the letter is given at
 * construction and only read when the popup's onCreate fills its views.
 */
package com.valrivia.hfmetro.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LetterBean;

/**
 * Centered popup with an apology letter's title and text (HTML), closed by its button.
 */
public class LetterDialog extends CenterPopupView {
    private final LetterBean.DataBean letter;

    public LetterDialog(Context context, LetterBean.DataBean letter) {
        super(context);
        this.letter = letter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_letter;
    }

    @Override
    protected void onCreate() {
        // The title and content are set once here, so later changes to the letter object are not
        // shown while the popup exists.
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title_dialog_letter)).setText(letter.getTitle());
        ((TextView) findViewById(R.id.tv_content_dialog_letter)).setText(Html.fromHtml(letter.getContent()));
        // This button only closes the popup; it reports nothing back to the caller.
        findViewById(R.id.tv_know_dialog_letter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
