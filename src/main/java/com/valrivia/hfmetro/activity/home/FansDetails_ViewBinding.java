/*
 * Binds the three annotated views of FansDetails by id when constructed and clears them in unbind.
 * findRequiredViewAsType fails if a view is missing or of the wrong type, and the field name in
 * its message identifies which one.
 */
package com.valrivia.hfmetro.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class FansDetails_ViewBinding<T extends FansDetails> implements Unbinder {
  protected T target;

  @UiThread
  public FansDetails_ViewBinding(T target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.qiehuan, "field 'recycle'", RecyclerView.class);
    target.addpinglun = Utils.findRequiredViewAsType(source, R.id.frame, "field 'addpinglun'", TextView.class);
    target.addDianzan = Utils.findRequiredViewAsType(source, R.id.add_dianzan, "field 'addDianzan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycle = null;
    target.addpinglun = null;
    target.addDianzan = null;

    this.target = null;
  }
}
