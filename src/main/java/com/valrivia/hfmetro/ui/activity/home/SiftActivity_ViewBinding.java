/*
 * Wires SiftActivity to its layout: it looks up each bound view by id in the source view and
 * stores it in the activity's field. It attaches click listeners to seven of those views that call
 * back, trap, type, status, time, station, clear and sure. It keeps each clickable view so that
 * unbind can detach its listener. After unbind, the activity's view fields are null, and a second
 * unbind throws.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class SiftActivity_ViewBinding implements Unbinder {
    private SiftActivity target;

    /**
     * These seven fields hold the views that got click listeners; the listeners are only detached
     * through them in unbind.
     */
    private View view7f090177;

    private View view7f090411;

    private View view7f09047c;

    private View view7f090494;

    private View view7f0903cb;

    private View view7f0903df;

    private View view7f090484;

    /**
     * Uses the window's decor view as the root, so it needs to run after setContentView, or the
     * lookups below find nothing.
     */
    public SiftActivity_ViewBinding(SiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SiftActivity_ViewBinding(final SiftActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not in the layout, and castView fails on a type
        // mismatch; the description string goes into that failure message.
        view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
        target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
        view7f090177 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards them to
        // the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // These views get no click handler, so a typed lookup is enough and no reference is kept
        // for unbind.
        target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
        target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
        target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
        // Each clickable view repeats the same steps: look it up, cast it, keep it for unbind,
        // then route its click to one activity method.
        view = Utils.findRequiredView(source, R.id.tv_good_type_act_sift, "field 'tvGoodTypeActSift' and method 'type'");
        target.tvGoodTypeActSift = Utils.castView(view, R.id.tv_good_type_act_sift, "field 'tvGoodTypeActSift'", TextView.class);
        view7f090411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.type();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_statue_act_sift, "field 'tvStatueActSift' and method 'status'");
        target.tvStatueActSift = Utils.castView(view, R.id.tv_statue_act_sift, "field 'tvStatueActSift'", TextView.class);
        view7f09047c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.status();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_act_sift, "field 'tvTimeActSift' and method 'time'");
        target.tvTimeActSift = Utils.castView(view, R.id.tv_time_act_sift, "field 'tvTimeActSift'", TextView.class);
        view7f090494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_act_sift, "field 'tvAddressActSift' and method 'station'");
        target.tvAddressActSift = Utils.castView(view, R.id.tv_address_act_sift, "field 'tvAddressActSift'", TextView.class);
        view7f0903cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.station();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_act_sift, "field 'tvClearActSift' and method 'clear'");
        target.tvClearActSift = Utils.castView(view, R.id.tv_clear_act_sift, "field 'tvClearActSift'", TextView.class);
        view7f0903df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure_act_sift, "field 'tvSureActSift' and method 'sure'");
        target.tvSureActSift = Utils.castView(view, R.id.tv_sure_act_sift, "field 'tvSureActSift'", TextView.class);
        view7f090484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
    }

    @Override
    public void unbind() {
        SiftActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind fails at the check above.
        this.target = null;

        // Nulls every field that was bound, including the views that never had click listeners.
        target.ivBackHeader = null;
        target.tvTittleHeader = null;
        target.ivCollectHeader = null;
        target.tvR = null;
        target.tvGoodTypeActSift = null;
        target.tvStatueActSift = null;
        target.tvTimeActSift = null;
        target.tvAddressActSift = null;
        target.tvClearActSift = null;
        target.tvSureActSift = null;

        // Detaches each stored listener, so the views no longer call into the activity.
        view7f090177.setOnClickListener(null);
        view7f090177 = null;
        view7f090411.setOnClickListener(null);
        view7f090411 = null;
        view7f09047c.setOnClickListener(null);
        view7f09047c = null;
        view7f090494.setOnClickListener(null);
        view7f090494 = null;
        view7f0903cb.setOnClickListener(null);
        view7f0903cb = null;
        view7f0903df.setOnClickListener(null);
        view7f0903df = null;
        view7f090484.setOnClickListener(null);
        view7f090484 = null;
    }
}
