package com.valrivia.hfmetro.ui.activity.home;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;

/**
 * 快递信息页面
 */
public class Kuaidiinfo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaidiinfo2);
        ButterKnife.bind(this);
    }
}
