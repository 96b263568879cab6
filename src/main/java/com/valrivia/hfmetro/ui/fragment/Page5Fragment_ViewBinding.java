/*
 * Binds a Page5Fragment to its view tree. The constructor looks up each view by resource id under
 * the given source view and stores it in the matching fragment field. For sixteen of those views
 * it also installs a click listener that forwards to the fragment's onViewClicked. unbind undoes
 * this: it clears the fragment fields, removes every installed listener, and refuses to run a
 * second time.
 */
package com.valrivia.hfmetro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

/**
 * One instance serves one bind; after unbind it holds no references, and calling unbind again
 * fails rather than doing nothing.
 */
public class Page5Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value marks the binding as
   * already released.
   */
  private Page5Fragment target;

  /**
   * Holds the clicked view itself, apart from the fragment field, so unbind can still reach it to
   * remove its listener after the fragment field is nulled.
   */
  private View viewLayOrder;

  private View viewLayZuji;

  private View viewLayMine;

  private View viewLayRenz;

  private View viewLayPay;

  /**
   * lay1 to lay11 follow the same pattern as viewLayOrder: one field per view that received a
   * listener.
   */
  private View viewLay1;

  private View viewLay2;

  private View viewLay3;

  private View viewLay4;

  private View viewLay5;

  private View viewLay6;

  private View viewLay7;

  private View viewLay8;

  private View viewLay9;

  private View viewLay10;

  private View viewLay11;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding one of a different
   * type, stops binding with an exception instead of leaving a null field. The description string
   * passed with each id is the text used in that error.
   */
  public Page5Fragment_ViewBinding(final Page5Fragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so each block must finish its cast, field store and listener
    // call before the next lookup overwrites it.
    View view;
    // ivHead and tvName are only assigned, never given listeners, so they have no matching viewLay
    // field and unbind only nulls them.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The lookup is untyped here because the same view is needed both as a LinearLayout for the
    // field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.lay_order, "field 'layOrder' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and fails with the field description
    // when it does not match.
    target.layOrder = Utils.castView(view, R.id.lay_order, "field 'layOrder'", LinearLayout.class);
    viewLayOrder = view;
    // DebouncingOnClickListener routes clicks through doClick and suppresses rapid repeats, so
    // quick double taps on a layout produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view, so onViewClicked must tell
        // the sixteen layouts apart by the view it receives, for example by id. The captured
        // constructor argument keeps the fragment reachable until the listener is removed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_zuji, "field 'layZuji' and method 'onViewClicked'");
    target.layZuji = Utils.castView(view, R.id.lay_zuji, "field 'layZuji'", LinearLayout.class);
    viewLayZuji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mine, "field 'layMine' and method 'onViewClicked'");
    target.layMine = Utils.castView(view, R.id.lay_mine, "field 'layMine'", LinearLayout.class);
    viewLayMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_renz, "field 'layRenz' and method 'onViewClicked'");
    target.layRenz = Utils.castView(view, R.id.lay_renz, "field 'layRenz'", LinearLayout.class);
    viewLayRenz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_pay, "field 'layPay' and method 'onViewClicked'");
    target.layPay = Utils.castView(view, R.id.lay_pay, "field 'layPay'", LinearLayout.class);
    viewLayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to lay11 each block repeats the layOrder steps unchanged: find, cast, keep the raw
    // view, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.lay1, "field 'lay1' and method 'onViewClicked'");
    target.lay1 = Utils.castView(view, R.id.lay1, "field 'lay1'", LinearLayout.class);
    viewLay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay2, "field 'lay2' and method 'onViewClicked'");
    target.lay2 = Utils.castView(view, R.id.lay2, "field 'lay2'", LinearLayout.class);
    viewLay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay3, "field 'lay3' and method 'onViewClicked'");
    target.lay3 = Utils.castView(view, R.id.lay3, "field 'lay3'", LinearLayout.class);
    viewLay3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay4, "field 'lay4' and method 'onViewClicked'");
    target.lay4 = Utils.castView(view, R.id.lay4, "field 'lay4'", LinearLayout.class);
    viewLay4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay5, "field 'lay5' and method 'onViewClicked'");
    target.lay5 = Utils.castView(view, R.id.lay5, "field 'lay5'", LinearLayout.class);
    viewLay5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay6, "field 'lay6' and method 'onViewClicked'");
    target.lay6 = Utils.castView(view, R.id.lay6, "field 'lay6'", LinearLayout.class);
    viewLay6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay7, "field 'lay7' and method 'onViewClicked'");
    target.lay7 = Utils.castView(view, R.id.lay7, "field 'lay7'", LinearLayout.class);
    viewLay7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay8, "field 'lay8' and method 'onViewClicked'");
    target.lay8 = Utils.castView(view, R.id.lay8, "field 'lay8'", LinearLayout.class);
    viewLay8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay9, "field 'lay9' and method 'onViewClicked'");
    target.lay9 = Utils.castView(view, R.id.lay9, "field 'lay9'", LinearLayout.class);
    viewLay9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay10, "field 'lay10' and method 'onViewClicked'");
    target.lay10 = Utils.castView(view, R.id.lay10, "field 'lay10'", LinearLayout.class);
    viewLay10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay11, "field 'lay11' and method 'onViewClicked'");
    target.lay11 = Utils.castView(view, R.id.lay11, "field 'lay11'", LinearLayout.class);
    viewLay11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Last listener installed. Any view added here also needs a matching viewLay field and a
        // matching removal in unbind.
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Meant to run once, when the fragment's views go away, so the fragment does not keep references
   * to a destroyed view tree.
   */
  @Override
  public void unbind() {
    Page5Fragment target = this.target;
    // A second call finds target already null and throws. Callers must therefore track whether
    // they have unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so even if a later step threw, the binding would still count
    // as released.
    this.target = null;

    // All eighteen view fields set in the constructor are nulled here, covering the two display
    // views and the sixteen clickable layouts.
    target.ivHead = null;
    target.tvName = null;
    target.layOrder = null;
    target.layZuji = null;
    target.layMine = null;
    target.layRenz = null;
    target.layPay = null;
    target.lay1 = null;
    target.lay2 = null;
    target.lay3 = null;
    target.lay4 = null;
    target.lay5 = null;
    target.lay6 = null;
    target.lay7 = null;
    target.lay8 = null;
    target.lay9 = null;
    target.lay10 = null;
    target.lay11 = null;

    // Removing the listeners drops the anonymous handlers that captured the fragment. Without
    // this, the views would keep the fragment alive and could still call onViewClicked after
    // unbinding.
    viewLayOrder.setOnClickListener(null);
    viewLayOrder = null;
    viewLayZuji.setOnClickListener(null);
    viewLayZuji = null;
    viewLayMine.setOnClickListener(null);
    viewLayMine = null;
    viewLayRenz.setOnClickListener(null);
    viewLayRenz = null;
    viewLayPay.setOnClickListener(null);
    viewLayPay = null;
    viewLay1.setOnClickListener(null);
    viewLay1 = null;
    viewLay2.setOnClickListener(null);
    viewLay2 = null;
    viewLay3.setOnClickListener(null);
    viewLay3 = null;
    viewLay4.setOnClickListener(null);
    viewLay4 = null;
    viewLay5.setOnClickListener(null);
    viewLay5 = null;
    viewLay6.setOnClickListener(null);
    viewLay6 = null;
    viewLay7.setOnClickListener(null);
    viewLay7 = null;
    viewLay8.setOnClickListener(null);
    viewLay8 = null;
    viewLay9.setOnClickListener(null);
    viewLay9 = null;
    viewLay10.setOnClickListener(null);
    viewLay10 = null;
    // Each of the sixteen viewLay fields gets the same two steps: listener removed, reference
    // dropped.
    viewLay11.setOnClickListener(null);
    viewLay11 = null;
  }
}
