/*
 * Connects TravelActivity's views and click handlers by resource ID. The constructor looks up each
 * view under source, casts it into the activity's field and, for six of them, keeps the view and
 * sets a DebouncingOnClickListener that calls the matching activity method. unbind later nulls the
 * fields and removes those listeners. Binding must happen before any handler or field is used, and
 * unbind may run only once, since a second call throws IllegalStateException.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class TravelActivity_ViewBinding implements Unbinder {
    private TravelActivity target;

    /**
     * Views that got click listeners, kept so unbind can remove the listeners after the activity's
     * own fields are nulled.
     */
    private View viewTvPosStart;
    private View viewTvPosEnd;
    private View viewIvChangeFraPage2;
    private View viewIvBackHeader;
    private View viewLlGoNowActTravel;
    private View viewLlSuggestActTravel;

    /**
     * Binds against the window's decor view, so the layout must already be set when this runs.
     */
    public TravelActivity_ViewBinding(TravelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TravelActivity_ViewBinding(final TravelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the ID is missing from the layout, and
        // castView fails when the view is not a TextView; the one view found serves both the field
        // and the click method.
        view = Utils.findRequiredView(source, R.id.tv_pos_start_act_travel, "field 'tvPosStart' and method 'setStart'");
        target.tvPosStart = Utils.castView(view, R.id.tv_pos_start_act_travel, "field 'tvPosStart'", TextView.class);
        viewTvPosStart = view;
        // ButterKnife's DebouncingOnClickListener passes the click on to doClick; each handler
        // still applies its own antiShake check, except changePosition.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setStart();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pos_end_act_travel, "field 'tvPosEnd' and method 'setEnd'");
        target.tvPosEnd = Utils.castView(view, R.id.tv_pos_end_act_travel, "field 'tvPosEnd'", TextView.class);
        viewTvPosEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setEnd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_fra_page2, "field 'ivChangeFraPage2' and method 'changePosition'");
        target.ivChangeFraPage2 = Utils.castView(view, R.id.iv_change_fra_page2, "field 'ivChangeFraPage2'", ImageView.class);
        viewIvChangeFraPage2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePosition();
            }
        });
        // Views without a click method are found and cast in one step and need no stored
        // reference.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_act_travel, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
        target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
        viewIvBackHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
        target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
        target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_go_now_act_travel, "field 'llGoNowActTravel' and method 'goNow'");
        target.llGoNowActTravel = Utils.castView(view, R.id.ll_go_now_act_travel, "field 'llGoNowActTravel'", LinearLayout.class);
        viewLlGoNowActTravel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_suggest_act_travel, "field 'llSuggestActTravel' and method 'suggestTravel'");
        target.llSuggestActTravel = Utils.castView(view, R.id.ll_suggest_act_travel, "field 'llSuggestActTravel'", LinearLayout.class);
        viewLlSuggestActTravel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.suggestTravel();
            }
        });
        target.tvTimeActTravel = Utils.findRequiredViewAsType(source, R.id.tv_time_act_travel, "field 'tvTimeActTravel'", TextView.class);
        target.tvSuggestActTravel = Utils.findRequiredViewAsType(source, R.id.tv_suggest_act_travel, "field 'tvSuggestActTravel'", TextView.class);
    }

    @Override
    public void unbind() {
        TravelActivity target = this.target;
        // target doubles as the bound flag: it is nulled first, so a second unbind throws here
        // before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPosStart = null;
        target.tvPosEnd = null;
        target.ivChangeFraPage2 = null;
        target.recyclerView = null;
        target.ivBackHeader = null;
        target.tvTittleHeader = null;
        target.ivCollectHeader = null;
        target.tvR = null;
        target.llGoNowActTravel = null;
        target.llSuggestActTravel = null;
        target.tvTimeActTravel = null;
        target.tvSuggestActTravel = null;

        // Listeners are removed through the stored views because the activity fields were already
        // set to null above.
        viewTvPosStart.setOnClickListener(null);
        viewTvPosStart = null;
        viewTvPosEnd.setOnClickListener(null);
        viewTvPosEnd = null;
        viewIvChangeFraPage2.setOnClickListener(null);
        viewIvChangeFraPage2 = null;
        viewIvBackHeader.setOnClickListener(null);
        viewIvBackHeader = null;
        viewLlGoNowActTravel.setOnClickListener(null);
        viewLlGoNowActTravel = null;
        viewLlSuggestActTravel.setOnClickListener(null);
        viewLlSuggestActTravel = null;
    }
}
