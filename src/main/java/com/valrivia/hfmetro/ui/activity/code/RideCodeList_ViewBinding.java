/*
 * Binds RideCodeList's back layout, city label and list by id and sends taps on the back layout to
 * onViewClicked() through a debouncing listener. unbind() nulls those fields, detaches the
 * listener and throws if called twice.
 */
package com.valrivia.hfmetro.ui.activity.code;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class RideCodeList_ViewBinding implements Unbinder {
      private RideCodeList target;

      private View view7f0901d6;

      public RideCodeList_ViewBinding(RideCodeList target) {
            // Uses the window's decor view as the lookup root, so the content view must be set
            // first.
            this(target, target.getWindow().getDecorView());
      }

      public RideCodeList_ViewBinding(final RideCodeList target, View source) {
            this.target = target;

            View view;
            view = Utils.findRequiredView(source, R.id.lay_back, "field 'layBack' and method 'onViewClicked'");
            target.layBack = Utils.castView(view, R.id.lay_back, "field 'layBack'", LinearLayout.class);
            // Kept so unbind() can remove the click listener set on it.
            view7f0901d6 = view;
            // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs.
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View p0) {
                        target.onViewClicked();
                  }
            });
            target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
            target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      }

      @Override
      public void unbind() {
            RideCodeList target = this.target;
            // target is null after the first unbind(), so a second call fails here instead of
            // nulling fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.layBack = null;
            target.tvCity = null;
            target.rv = null;

            view7f0901d6.setOnClickListener(null);
            view7f0901d6 = null;
      }
}
