/*
 * Inflates a layout with an icon and a title into the tab and swaps both between their default and
 * checked looks whenever setChecked is called. initialize stores the two drawables and the title,
 * then shows the unchecked look.
 */
package com.valrivia.hfmetro.view.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivia.hfmetro.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A bottom tab: an icon over a title, each in its normal or checked look.
 */
public class SpecialTab extends BaseTabItem {
    private ImageView mIcon;
    private TextView mTitle;

    private int mDefaultDrawable;
    private int mCheckedDrawable;
    /**
     * Both colours start equal, so until setTextCheckedColor is called, checking changes only the
     * icon.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;

    public SpecialTab(Context context) {
        super(context);
        // layoutId is called from this constructor, before a subclass's fields are set, so an
        // override must return a constant, as SpecialTabRound's does.
        LayoutInflater.from(context).inflate(layoutId(), this, true);
        mIcon = findViewById(R.id.icon);
        mTitle = findViewById(R.id.title);
    }

    protected int layoutId() {
        return R.layout.special_tab;
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        mDefaultDrawable = drawableRes;
        mCheckedDrawable = checkedDrawableRes;
        mTitle.setText(title);
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        mIcon.setImageResource(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    @Override
    public void setMessageNumber(int number) {
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
    }

    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        // Repaints the title now, even if the tab is checked; setTextCheckedColor waits for the
        // next setChecked.
        mTitle.setTextColor(color);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
    }
}
