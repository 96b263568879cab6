/*
 * Shows the activity_one_pass layout and calls init, which is empty, so the screen adds no
 * behavior of its own.
 */
package com.valrivia.hfmetro.activity.home;

import android.os.Bundle;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.AActivity;

public class OnePassActivity extends AActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_pass);
        init();
    }

    public void init(){}
}
