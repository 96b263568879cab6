/*
 * Connects the views of IntegarlSureOrderActivity's layout to its fields. Taps on the back icon,
 * both address rows, the submit text and the anonymity frame go to its onViewClicked. The
 * constructor finds each view by id in the source view and casts it to the field's declared type.
 * For the five clickable views it also attaches a DebouncingOnClickListener and keeps the view in
 * a field. unbind clears every bound field on the activity and removes those five listeners, and
 * it may be called only once.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class IntegarlSureOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there turns a repeated unbind into an
     * IllegalStateException.
     */
    private IntegarlSureOrderActivity target;

    /**
     * Clickable views are kept in these five fields only so unbind can remove their listeners;
     * views without listeners are not retained.
     */
    private View view7f090177;
    private View view7f0901d3;
    private View view7f0901d4;
    private View view7f09043c;
    private View view7f090135;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, as it is when onCreate binds right after setContentView.
     */
    public IntegarlSureOrderActivity_ViewBinding(IntegarlSureOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntegarlSureOrderActivity_ViewBinding(final IntegarlSureOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout and castView throws if the view
        // is not an ImageView; the quoted text names the field in those errors.
        view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
        target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
        view7f090177 = view;
        // ButterKnife's DebouncingOnClickListener filters out repeated clicks in quick succession
        // before calling doClick, which forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
        // Both address rows bind to the same handler, which treats lay_address1 and lay_address2
        // alike by opening the address picker.
        view = Utils.findRequiredView(source, R.id.lay_address1, "field 'layAddress1' and method 'onViewClicked'");
        target.layAddress1 = Utils.castView(view, R.id.lay_address1, "field 'layAddress1'", LinearLayout.class);
        view7f0901d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_address2, "field 'layAddress2' and method 'onViewClicked'");
        target.layAddress2 = Utils.castView(view, R.id.lay_address2, "field 'layAddress2'", LinearLayout.class);
        view7f0901d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view7f09043c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freightPrice, "field 'tvFreightPrice'", TextView.class);
        // Bound as an EditText because commitOrder reads its text as the order remark.
        target.leaveWord = Utils.findRequiredViewAsType(source, R.id.leave_word, "field 'leaveWord'", EditText.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        // fram1 is the tap target for the anonymity toggle, while iv1, bound just above, is the
        // image whose visibility that toggle switches.
        view = Utils.findRequiredView(source, R.id.fram1, "field 'fram1' and method 'onViewClicked'");
        target.fram1 = Utils.castView(view, R.id.fram1, "field 'fram1'", FrameLayout.class);
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These last six views make up the item summary that onCreate fills once from the Intent
        // data.
        target.tvSumCount = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tvSumCount'", TextView.class);
        target.tvSumPrices = Utils.findRequiredViewAsType(source, R.id.tv_sumPrices, "field 'tvSumPrices'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tvPrices'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegarlSureOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackHeader = null;
        target.tvTittleHeader = null;
        target.layAddress1 = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.layAddress2 = null;
        target.rv = null;
        target.tvTotal = null;
        target.tvOk = null;
        target.tvFreightPrice = null;
        target.leaveWord = null;
        target.iv1 = null;
        target.fram1 = null;
        target.tvSumCount = null;
        target.tvSumPrices = null;
        target.image = null;
        target.tvName1 = null;
        target.tvPrices = null;
        target.tvCount = null;

        // Listeners are removed from the retained views after the fields are nulled, so the
        // detached views no longer call into the old activity.
        view7f090177.setOnClickListener(null);
        view7f090177 = null;
        view7f0901d3.setOnClickListener(null);
        view7f0901d3 = null;
        view7f0901d4.setOnClickListener(null);
        view7f0901d4 = null;
        view7f09043c.setOnClickListener(null);
        view7f09043c = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
    }
}
