/*
 * Shows the activity_collection layout and has no other behaviour of its own.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.os.Bundle;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.AActivity;

public class CollectionActivity extends AActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
    }

}
