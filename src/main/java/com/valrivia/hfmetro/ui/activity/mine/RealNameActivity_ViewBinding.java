/*
 * Connects RealNameActivity to its layout. Each required view is looked up by id under a root
 * view, cast to its field type and stored in the activity field. Ten of them also get a debouncing
 * click listener that forwards to the same onViewClicked method. Those ten views are also kept in
 * this object so that unbind can later remove their listeners. unbind then nulls the activity's
 * fields and can run only once per binding.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null as the sign that the bindings
   * were already cleared.
   */
  private RealNameActivity target;

  /**
   * The ten clickable views are held here only so that unbind can detach their listeners without
   * searching the hierarchy again.
   */
  private View ivBackHeaderView;

  private View tvDlView;

  private View tvXgView;

  private View tvAmView;

  private View tvTwView;

  private View tvNanView;

  private View tvNvView;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // Views that carry a click handler are first found as a plain View. This lets the same
    // reference be cast for the field and also receive the listener. The description string goes
    // into the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    // Every handler here routes to one method, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a handler are found and cast in one call. ivCollectHeader and tvR are bound
    // this way, but no listener is installed on them.
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tvDl' and method 'onViewClicked'");
    target.tvDl = Utils.castView(view, R.id.tv_dl, "field 'tvDl'", TextView.class);
    tvDlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xg, "field 'tvXg' and method 'onViewClicked'");
    target.tvXg = Utils.castView(view, R.id.tv_xg, "field 'tvXg'", TextView.class);
    tvXgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_am, "field 'tvAm' and method 'onViewClicked'");
    target.tvAm = Utils.castView(view, R.id.tv_am, "field 'tvAm'", TextView.class);
    tvAmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tw, "field 'tvTw' and method 'onViewClicked'");
    target.tvTw = Utils.castView(view, R.id.tv_tw, "field 'tvTw'", TextView.class);
    tvTwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_nan, "field 'tvNan' and method 'onViewClicked'");
    target.tvNan = Utils.castView(view, R.id.tv_nan, "field 'tvNan'", TextView.class);
    tvNanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nv, "field 'tvNv' and method 'onViewClicked'");
    target.tvNv = Utils.castView(view, R.id.tv_nv, "field 'tvNv'", TextView.class);
    tvNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind fails fast instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field makes any later access from the activity fail, instead of touching
    // views of a released layout.
    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.edName = null;
    target.tvDl = null;
    target.tvXg = null;
    target.tvAm = null;
    target.tvTw = null;
    target.edNum = null;
    target.tvNan = null;
    target.tvNv = null;
    target.btn1 = null;
    target.lay1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.lay2 = null;
    target.tv1 = null;
    target.img = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity, so the views no longer keep it reachable.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    tvDlView.setOnClickListener(null);
    tvDlView = null;
    tvXgView.setOnClickListener(null);
    tvXgView = null;
    tvAmView.setOnClickListener(null);
    tvAmView = null;
    tvTwView.setOnClickListener(null);
    tvTwView = null;
    tvNanView.setOnClickListener(null);
    tvNanView = null;
    tvNvView.setOnClickListener(null);
    tvNvView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
  }
}
