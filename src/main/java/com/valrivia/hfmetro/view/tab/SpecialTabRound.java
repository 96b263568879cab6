package com.valrivia.hfmetro.view.tab;

import android.content.Context;

import com.valrivia.hfmetro.R;

/**
 * The centre tab: a larger round icon over its title.
 */
public class SpecialTabRound extends SpecialTab {

    public SpecialTabRound(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.special_tab_round;
    }
}
