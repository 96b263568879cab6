/*
 * Binds the third page's views to the fragment and sends all of its handled clicks to a single
 * callback. The constructor finds each required view in `source` and assigns it to its fragment
 * field. It also keeps its own reference to each of the six clickable views and attaches a
 * debouncing listener to each. Every listener forwards the clicked view to onViewClicked(View), so
 * the fragment tells the sources apart itself. `unbind` clears the fields and detaches the
 * listeners, and throws if called twice.
 */
package com.valrivia.hfmetro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class Page3Fragment_ViewBinding implements Unbinder {
    private Page3Fragment target;

    /**
     * These six references exist only so unbind can detach listeners. Two of them, for tv_help and
     * code, have no matching fragment field, so these are their only references.
     */
    private View view7f0901dc;
    private View view7f0901dd;
    private View view7f0903da;
    private View view7f090091;
    private View view7f090412;
    private View view7f0900bb;

    public Page3Fragment_ViewBinding(final Page3Fragment target, View source) {
        this.target = target;

        View view;
        // Views bound without a listener keep no reference in this class, because unbind only has
        // to null the fragment field.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_cut_card1, "field 'layCutCard1' and method 'onViewClicked'");
        target.layCutCard1 = Utils.castView(view, R.id.lay_cut_card1, "field 'layCutCard1'", LinearLayout.class);
        view7f0901dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 through lets one handler serve all six views. The handler must branch
                // on which view was clicked.
                target.onViewClicked(p0);
            }
        });
        target.relCenter1 = Utils.findRequiredViewAsType(source, R.id.rel_center1, "field 'relCenter1'", RelativeLayout.class);
        target.layCenter2 = Utils.findRequiredViewAsType(source, R.id.lay_center2, "field 'layCenter2'", LinearLayout.class);
        // The field named tvCarCodeName is bound to R.id.tv_city2. The binding follows the ID, not
        // the name.
        target.tvCarCodeName = Utils.findRequiredViewAsType(source, R.id.tv_city2, "field 'tvCarCodeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_cut_card2, "field 'layCutCard2' and method 'onViewClicked'");
        target.layCutCard2 = Utils.castView(view, R.id.lay_cut_card2, "field 'layCutCard2'", LinearLayout.class);
        view7f0901dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_center_record, "field 'tvCenterRecord' and method 'onViewClicked'");
        target.tvCenterRecord = Utils.castView(view, R.id.tv_center_record, "field 'tvCenterRecord'", TextView.class);
        view7f0903da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field btn_center is bound to R.id.btn_open.
        view = Utils.findRequiredView(source, R.id.btn_open, "field 'btn_center' and method 'onViewClicked'");
        target.btn_center = Utils.castView(view, R.id.btn_open, "field 'btn_center'", Button.class);
        view7f090091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names only a method, so this view is looked up for its click and nothing
        // is assigned on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
        view7f090412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.code, "method 'onViewClicked'");
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Page3Fragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the eight fragment fields set in the constructor are cleared. tv_help and code have
        // none.
        target.tvCity = null;
        target.layCutCard1 = null;
        target.relCenter1 = null;
        target.layCenter2 = null;
        target.tvCarCodeName = null;
        target.layCutCard2 = null;
        target.tvCenterRecord = null;
        target.btn_center = null;

        // Listener removal covers all six clickable views, including the two that have no fragment
        // field.
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f0903da.setOnClickListener(null);
        view7f0903da = null;
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
        view7f090412.setOnClickListener(null);
        view7f090412 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
    }
}
