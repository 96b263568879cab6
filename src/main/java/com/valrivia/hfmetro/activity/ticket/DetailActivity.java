/*
 * Shows the activity_detail layout as an AActivity screen, with no view binding, data loading or
 * intent handling.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.os.Bundle;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.AActivity;

public class DetailActivity extends AActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
    }

}
