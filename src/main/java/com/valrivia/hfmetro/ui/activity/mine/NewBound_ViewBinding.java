/*
 * Wires NewBound's header, list and three channel rows to its fields. Clicks on the back arrow and
 * the three rows are routed to NewBound.onViewClicked through debouncing listeners. The
 * one-argument constructor searches the window's decor view. unbind nulls the fields and detaches
 * the four listeners, and it can run only once because a second call finds target null and throws.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.view.deleterv.DeleteRecyclerView;

public class NewBound_ViewBinding implements Unbinder {
  private NewBound target;

  /**
   * The clicked views are kept so that unbind can remove their listeners. tvTittleHeader and
   * deleteRv get no listener, so they are not kept.
   */
  private View view7f0801d8;

  private View view7f0802b4;

  private View view7f0802d2;

  private View view7f0802b1;

  public NewBound_ViewBinding(NewBound target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewBound_ViewBinding(final NewBound target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f0801d8 = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, before
    // NewBound's own antiShake check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.deleteRv = Utils.findRequiredViewAsType(source, R.id.deleteRv, "field 'deleteRv'", DeleteRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_alipay, "field 'layAlipay' and method 'onViewClicked'");
    target.layAlipay = Utils.castView(view, R.id.lay_alipay, "field 'layAlipay'", LinearLayout.class);
    view7f0802b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_weixin, "field 'layWeixin' and method 'onViewClicked'");
    target.layWeixin = Utils.castView(view, R.id.lay_weixin, "field 'layWeixin'", LinearLayout.class);
    view7f0802d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bank, "field 'layBank' and method 'onViewClicked'");
    target.layBank = Utils.castView(view, R.id.lay_bank, "field 'layBank'", LinearLayout.class);
    view7f0802b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewBound target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.deleteRv = null;
    target.layAlipay = null;
    target.layWeixin = null;
    target.layBank = null;

    // Listeners are detached because each anonymous listener captures target; otherwise the views
    // would keep referencing the activity.
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0802b4.setOnClickListener(null);
    view7f0802b4 = null;
    view7f0802d2.setOnClickListener(null);
    view7f0802d2 = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
  }
}
