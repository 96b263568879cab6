/*
 * Binds RecordActivity's header, list and swipe-refresh views by id and routes taps on the back
 * arrow to onViewClicked(); unbind() nulls those fields and detaches the listener. The binding
 * must be created after the layout is set, as ButterKnife.bind in onCreate does, and unbind() may
 * run only once.
 */
package com.valrivia.hfmetro.ui.activity.code;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class RecordActivity_ViewBinding implements Unbinder {
      private RecordActivity target;

      private View view7f090177;

      public RecordActivity_ViewBinding(RecordActivity target) {
            // Without an explicit root, lookups start at the window's decor view, so the content
            // view must already be set.
            this(target, target.getWindow().getDecorView());
      }

      public RecordActivity_ViewBinding(final RecordActivity target, View source) {
            this.target = target;

            View view;
            // A required lookup throws an exception naming the field when the id is missing from
            // the layout, rather than leaving the field null.
            view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
            target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
            // The clickable view is kept so unbind() can remove its listener.
            view7f090177 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View p0) {
                        target.onViewClicked();
                  }
            });
            target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
            target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
            target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
      }

      @Override
      public void unbind() {
            RecordActivity target = this.target;
            // A second unbind() throws because the first one cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.ivBackHeader = null;
            target.tvTittleHeader = null;
            target.rv = null;
            target.swf = null;

            // Removing the listener drops the view's reference to the activity held through the
            // click callback.
            view7f090177.setOnClickListener(null);
            view7f090177 = null;
      }
}
