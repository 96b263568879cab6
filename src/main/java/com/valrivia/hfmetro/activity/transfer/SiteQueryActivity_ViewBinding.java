/*
 * Connects SiteQueryActivity's views from a root view. It assigns the search field and both
 * recycler views to the activity's fields by id, and routes the next button's clicks to onClick
 * through a debouncing listener. unbind nulls those fields, removes the listener and drops the
 * target; a second call throws IllegalStateException.
 */
package com.valrivia.hfmetro.activity.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class SiteQueryActivity_ViewBinding<T extends SiteQueryActivity> implements Unbinder {
  protected T target;

  /**
   * The button is kept so that unbind can remove its listener.
   */
  private View view2131624079;

  @UiThread
  public SiteQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is absent or the view has the wrong type.
    target.etEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'etEnd'", EditText.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131624079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEnd = null;
    target.rv1 = null;
    target.rv2 = null;

    view2131624079.setOnClickListener(null);
    view2131624079 = null;

    this.target = null;
  }
}
