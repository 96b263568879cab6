/*
 * ButterKnife binding for MyAddressAdapter.HoldView. The constructor looks up nine views in an
 * address row (name, default marker, address text, an image, an edit link, a delete link and
 * containers) and assigns them to the holder's fields by id. unbind nulls all nine, and it may run
 * only once.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class MyAddressAdapter$HoldView_ViewBinding implements Unbinder {
    private MyAddressAdapter.HoldView target;

    public MyAddressAdapter$HoldView_ViewBinding(MyAddressAdapter.HoldView target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws when its id is missing or the view is of another
        // class. The quoted string names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The field uv1 holds an ImageView, bound to id uv1.
        target.uv1 = Utils.findRequiredViewAsType(source, R.id.uv1, "field 'uv1'", ImageView.class);
        // tv_1 and tv1 are separate fields bound to the separate ids tv_1 and tv1.
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyAddressAdapter.HoldView target = this.target;
        // The target is cleared before the views, so a second unbind finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tv1 = null;
        target.tvAddress = null;
        target.uv1 = null;
        target.tv_1 = null;
        target.lay1 = null;
        target.tvEdit = null;
        target.tvDel = null;
        target.lay = null;
    }
}
