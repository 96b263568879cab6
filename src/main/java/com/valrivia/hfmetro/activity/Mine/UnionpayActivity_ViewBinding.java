/*
 * A ButterKnife binding for the screen above: when constructed, it looks up each view by ID in the
 * source view and writes it into the activity's fields. It also attaches debouncing click
 * listeners to the four buttons, each of which forwards to onViewClicked. The binding keeps its
 * own references to those four buttons so that unbind can detach their listeners. unbind clears
 * the fields and listeners and then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class UnionpayActivity_ViewBinding<T extends UnionpayActivity> implements Unbinder {
    /**
     * Null after unbind; unbind uses that as its already-cleared marker.
     */
    protected T target;

    /**
     * Two of the four clickable views, next2 and back, have no field on the activity, so these
     * references are the only way unbind can reach their listeners.
     */
    private View btnNextYinlianView;
    private View btnCodeYinlianView;
    private View btnNextYinlian2View;
    private View btnBackYinlianView;

    @UiThread
    public UnionpayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has a different type; the
        // quoted description names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layYinlianLogin = Utils.findRequiredViewAsType(source, R.id.lay_yinlian_login, "field 'layYinlianLogin'", RelativeLayout.class);
        target.layYinlianPay = Utils.findRequiredViewAsType(source, R.id.lay_yinlian_pay, "field 'layYinlianPay'", RelativeLayout.class);
        target.layYinlianResult = Utils.findRequiredViewAsType(source, R.id.lay_yinlian_result, "field 'layYinlianResult'", LinearLayout.class);
        target.imgPayYinlian = Utils.findRequiredViewAsType(source, R.id.img_pay_yinlian, "field 'imgPayYinlian'", ImageView.class);
        target.tvPayYinlian = Utils.findRequiredViewAsType(source, R.id.tv_pay_yinlian, "field 'tvPayYinlian'", TextView.class);
        target.imgResultYinlian = Utils.findRequiredViewAsType(source, R.id.img_result_yinlian, "field 'imgResultYinlian'", ImageView.class);
        target.tvResultYinlian = Utils.findRequiredViewAsType(source, R.id.tv_result_yinlian, "field 'tvResultYinlian'", TextView.class);
        target.edtNameYinlian = Utils.findRequiredViewAsType(source, R.id.edt_name_yinlian, "field 'edtNameYinlian'", EditText.class);
        target.edtIdYinlian = Utils.findRequiredViewAsType(source, R.id.edt_id_yinlian, "field 'edtIdYinlian'", EditText.class);
        target.edtBankYinlian = Utils.findRequiredViewAsType(source, R.id.edt_bank_yinlian, "field 'edtBankYinlian'", EditText.class);
        target.edtIponeYinlian = Utils.findRequiredViewAsType(source, R.id.edt_ipone_yinlian, "field 'edtIponeYinlian'", EditText.class);
        target.edtCodeYinlian = Utils.findRequiredViewAsType(source, R.id.edt_code_yinlian, "field 'edtCodeYinlian'", EditText.class);
        View view;
        // Looked up and cast in two steps because this view is needed both as a field and as a
        // listener host.
        view = Utils.findRequiredView(source, R.id.btn_next_yinlian, "field 'btnNextYinlian' and method 'onViewClicked'");
        target.btnNextYinlian = Utils.castView(view, R.id.btn_next_yinlian, "field 'btnNextYinlian'", TextView.class);
        btnNextYinlianView = view;
        // A debouncing listener drops a click that arrives too soon after the previous one, so a
        // quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_code_yinlian, "field 'btnCodeYinlian' and method 'onViewClicked'");
        target.btnCodeYinlian = Utils.castView(view, R.id.btn_code_yinlian, "field 'btnCodeYinlian'", TextView.class);
        btnCodeYinlianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtBankPay = Utils.findRequiredViewAsType(source, R.id.edt_bank_pay, "field 'edtBankPay'", EditText.class);
        target.edtPassPay = Utils.findRequiredViewAsType(source, R.id.edt_pass_pay, "field 'edtPassPay'", EditText.class);
        target.edtIphonePay = Utils.findRequiredViewAsType(source, R.id.edt_iphone_pay, "field 'edtIphonePay'", EditText.class);
        target.edtCodePay = Utils.findRequiredViewAsType(source, R.id.edt_code_pay, "field 'edtCodePay'", EditText.class);
        target.edtIdPay = Utils.findRequiredViewAsType(source, R.id.edt_id_pay, "field 'edtIdPay'", EditText.class);
        target.edtNamePay = Utils.findRequiredViewAsType(source, R.id.edt_name_pay, "field 'edtNamePay'", EditText.class);
        // Only a listener is attached here; the activity keeps no field for this button.
        view = Utils.findRequiredView(source, R.id.btn_next_yinlian2, "method 'onViewClicked'");
        btnNextYinlian2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_yinlian, "method 'onViewClicked'");
        btnBackYinlianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is set to null at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity drop its references to the views once the bindings
        // are cleared.
        target.tvTitle = null;
        target.layYinlianLogin = null;
        target.layYinlianPay = null;
        target.layYinlianResult = null;
        target.imgPayYinlian = null;
        target.tvPayYinlian = null;
        target.imgResultYinlian = null;
        target.tvResultYinlian = null;
        target.edtNameYinlian = null;
        target.edtIdYinlian = null;
        target.edtBankYinlian = null;
        target.edtIponeYinlian = null;
        target.edtCodeYinlian = null;
        target.btnNextYinlian = null;
        target.btnCodeYinlian = null;
        target.edtBankPay = null;
        target.edtPassPay = null;
        target.edtIphonePay = null;
        target.edtCodePay = null;
        target.edtIdPay = null;
        target.edtNamePay = null;

        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // calling onViewClicked on the target.
        btnNextYinlianView.setOnClickListener(null);
        btnNextYinlianView = null;
        btnCodeYinlianView.setOnClickListener(null);
        btnCodeYinlianView = null;
        btnNextYinlian2View.setOnClickListener(null);
        btnNextYinlian2View = null;
        btnBackYinlianView.setOnClickListener(null);
        btnBackYinlianView = null;

        // Cleared last, so the null check at the top of unbind rejects any later call.
        this.target = null;
    }
}
