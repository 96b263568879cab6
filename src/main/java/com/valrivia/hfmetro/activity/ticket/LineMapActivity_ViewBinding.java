package com.valrivia.hfmetro.activity.ticket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

/** Binds the views of a LineMapActivity to its fields and sends clicks to onClick. */
public class LineMapActivity_ViewBinding implements Unbinder {
  private LineMapActivity target;

  private View view_tv_go;

  @UiThread
  public LineMapActivity_ViewBinding(LineMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineMapActivity_ViewBinding(final LineMapActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    view = source.findViewById(R.id.tv_go);
    view_tv_go = view;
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
    LineMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tvXian = null;
    target.tvFee = null;
    target.tvGo = null;
    target.llDown = null;

    view_tv_go.setOnClickListener(null);
    view_tv_go = null;
  }
}
