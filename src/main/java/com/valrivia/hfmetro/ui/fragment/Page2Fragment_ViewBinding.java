/*
 * Binds the second page's views to the fragment and routes their clicks to its methods. The
 * constructor looks up each required view in `source`, stores it in the matching fragment field
 * and, for clickable views, keeps its own reference and attaches a debouncing listener that calls
 * one fragment method. `unbind` reverses this: it clears the fragment fields and removes the
 * listeners. `unbind` only works after the constructor has finished, and only once.
 */
package com.valrivia.hfmetro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.valrivia.hfmetro.R;

public class Page2Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a second call.
     */
    private Page2Fragment target;

    /**
     * Each of these eight fields holds a view that received a click listener, so unbind can later
     * remove that listener. They are assigned only in the constructor.
     */
    private View view7f090454;
    private View view7f090452;
    private View view7f090180;
    private View view7f09022f;
    private View view7f09021a;
    private View view7f090210;
    private View view7f090226;
    private View view7f090215;

    /**
     * Every lookup is required: Utils.findRequiredView throws if `source` lacks the ID, using the
     * quoted description in its message. A layout missing any of these views therefore fails here
     * instead of leaving a null field.
     */
    public Page2Fragment_ViewBinding(final Page2Fragment target, View source) {
        this.target = target;

        View view;
        // The map view is bound as a field only. It gets no click listener, so no view reference
        // is kept for it here.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_fra_page2, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_pos_start_fra_page2, "field 'tvPosStart' and method 'setStart'");
        target.tvPosStart = Utils.castView(view, R.id.tv_pos_start_fra_page2, "field 'tvPosStart'", TextView.class);
        view7f090454 = view;
        // DebouncingOnClickListener ignores a repeated click that arrives before its reset runs.
        // The listener calls the `target` parameter, not this.target, so it would keep reaching
        // the fragment after unbind unless unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setStart();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pos_end_fra_page2, "field 'tvPosEnd' and method 'setEnd'");
        target.tvPosEnd = Utils.castView(view, R.id.tv_pos_end_fra_page2, "field 'tvPosEnd'", TextView.class);
        view7f090452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setEnd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_fra_page2, "field 'ivChangeFraPage2' and method 'changeAddress'");
        target.ivChangeFraPage2 = Utils.castView(view, R.id.iv_change_fra_page2, "field 'ivChangeFraPage2'", ImageView.class);
        view7f090180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search_fra_page2, "field 'llSearchFraPage2' and method 'search'");
        target.llSearchFraPage2 = Utils.castView(view, R.id.ll_search_fra_page2, "field 'llSearchFraPage2'", LinearLayout.class);
        view7f09022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_fra_page2, "field 'llHomeFraPage2' and method 'choiceHome'");
        target.llHomeFraPage2 = Utils.castView(view, R.id.ll_home_fra_page2, "field 'llHomeFraPage2'", LinearLayout.class);
        view7f09021a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_company_fra_page2, "field 'llCompanyFraPage2' and method 'choiceCompany'");
        target.llCompanyFraPage2 = Utils.castView(view, R.id.ll_company_fra_page2, "field 'llCompanyFraPage2'", LinearLayout.class);
        view7f090210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceCompany();
            }
        });
        // Field and method are paired only through this call. The path search container triggers
        // stationList, and the guide container below triggers stationInfo.
        view = Utils.findRequiredView(source, R.id.ll_path_search_fra_page2, "field 'llPathSearchFraPage2' and method 'stationList'");
        target.llPathSearchFraPage2 = Utils.castView(view, R.id.ll_path_search_fra_page2, "field 'llPathSearchFraPage2'", LinearLayout.class);
        view7f090226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stationList();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_guide_fra_page2, "field 'llGuideFraPage2' and method 'stationInfo'");
        target.llGuideFraPage2 = Utils.castView(view, R.id.ll_guide_fra_page2, "field 'llGuideFraPage2'", LinearLayout.class);
        view7f090215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stationInfo();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before any other work, so a second call throws
        // at the check below instead of touching the views again.
        Page2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields means the fragment no longer holds its views after unbind.
        target.mapView = null;
        target.tvPosStart = null;
        target.tvPosEnd = null;
        target.ivChangeFraPage2 = null;
        target.llSearchFraPage2 = null;
        target.llHomeFraPage2 = null;
        target.llCompanyFraPage2 = null;
        target.llPathSearchFraPage2 = null;
        target.llGuideFraPage2 = null;

        // Each listener is removed before its reference is dropped. These references are set only
        // in the constructor, so calling unbind on a partly built binding would throw here.
        view7f090454.setOnClickListener(null);
        view7f090454 = null;
        view7f090452.setOnClickListener(null);
        view7f090452 = null;
        view7f090180.setOnClickListener(null);
        view7f090180 = null;
        view7f09022f.setOnClickListener(null);
        view7f09022f = null;
        view7f09021a.setOnClickListener(null);
        view7f09021a = null;
        view7f090210.setOnClickListener(null);
        view7f090210 = null;
        view7f090226.setOnClickListener(null);
        view7f090226 = null;
        view7f090215.setOnClickListener(null);
        view7f090215 = null;
    }
}
