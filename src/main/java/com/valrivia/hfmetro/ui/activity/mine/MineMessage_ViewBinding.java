/*
 * Binds a MineMessage activity's header, tab, list and refresh views. tv1, tv2 and the back-header
 * image each get a debounced listener that passes the clicked view to onViewClicked, so the
 * activity can switch on the view id. Views are looked up under the decor view by default. unbind
 * nulls all six fields and the three listeners. It throws IllegalStateException when target is
 * already null.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class MineMessage_ViewBinding implements Unbinder {
  private MineMessage target;

  /**
   * The three click-view fields let unbind detach each listener independently of the target's
   * fields.
   */
  private View ivBackHeaderClickView;

  private View tv1ClickView;

  private View tv2ClickView;

  public MineMessage_ViewBinding(MineMessage target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineMessage_ViewBinding(final MineMessage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    // tv1 serves as both a field and a click target, so it is found once, cast to TextView and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern applies to tv2. A missing id or a view of the wrong type throws, with this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout are bound as fields only, with no click handling.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineMessage target = this.target;
    // Setting target to null immediately after this check makes unbind usable once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tv1 = null;
    target.tv2 = null;
    target.rv = null;
    target.swf = null;

    // Each listener holds the activity, so all three are removed and their view references
    // dropped.
    ivBackHeaderClickView.setOnClickListener(null);
    ivBackHeaderClickView = null;
    tv1ClickView.setOnClickListener(null);
    tv1ClickView = null;
    tv2ClickView.setOnClickListener(null);
    tv2ClickView = null;
  }
}
