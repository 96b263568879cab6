/*
 * Shows the usage guide screen by handing activity_use_guide and its title to the base class's
 * titled-layout helper.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.os.Bundle;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.AActivity;

public class UseGuideActivity extends AActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout2Title(R.layout.activity_use_guide,"使用指南",1,"");
    }
}
