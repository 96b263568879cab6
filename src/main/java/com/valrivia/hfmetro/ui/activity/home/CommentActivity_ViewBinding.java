/*
 * Wires CommentActivity's annotated fields to views in its layout and routes taps on the back icon
 * and the right header label to back() and publish() through debouncing listeners. Construction
 * must happen after the layout is set, since each lookup requires the view to exist. unbind()
 * reverses all of it and may run only once.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields, and nulling it marks the binding as
   * released.
   */
  private CommentActivity target;

  private View ivBackHeaderView;

  private View tvRView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    // Both clickable views are kept so that unbind() can remove their listeners.
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'publish'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.etActComment = Utils.findRequiredViewAsType(source, R.id.et_act_comment, "field 'etActComment'", EditText.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.etActComment = null;

    // Listeners are removed so the views no longer call back into the released activity.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
  }
}
