package com.valrivia.hfmetro.activity.yixsCom;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrivia.hfmetro.base.AActivity;

/**
 * Base of the "Yi" screens: the layout from setContentViewID() with the shared title bar bound by
 * YiActivity_ViewBinding; the left icon closes the screen.
 */
public abstract class YiActivity extends AActivity {
    RelativeLayout rl_top;
    ImageView iv_1;
    TextView tv_title;
    ImageView iv_r;
    TextView tv_r;

    public abstract int setContentViewID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewID());
        ButterKnife.bind(this);
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showProgressDialog(String msg) {
        showProgressDialog();
        progressDialog.setMessage(msg);
    }

    /** Whether the list is scrolled to its end. */
    public boolean isVisBottom(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /** Removes every rule from the params. */
    public RelativeLayout.LayoutParams cleanRule(RelativeLayout.LayoutParams layoutParams) {
        for (int verb = 0; verb < layoutParams.getRules().length; verb++) {
            layoutParams.removeRule(verb);
        }
        return layoutParams;
    }
}
