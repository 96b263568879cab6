/*
 * Wires InvoiceManager's nineteen bound fields to views under a root view, and attaches debouncing
 * click listeners to five of them. Each listener forwards the tapped view to onViewClicked(View),
 * whose id switch chooses the action. Every lookup is required, so the layout must contain all
 * ids, including btn1 and tv_r, even though each is used in only one of the two modes. unbind
 * reverses all of it.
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

public class InvoiceManager_ViewBinding implements Unbinder {
  private InvoiceManager target;

  /**
   * Each of these five fields holds a clickable view, so unbind can detach exactly the listeners
   * set in the constructor.
   */
  private View ivBackHeaderView;

  private View tvRView;

  private View tv1View;

  private View tv2View;

  private View btn1View;

  public InvoiceManager_ViewBinding(InvoiceManager target) {
    // Uses the activity's window decor view as the search root, which finds the views only once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceManager_ViewBinding(final InvoiceManager target, View source) {
    this.target = target;

    View view;
    // Views that also get a listener are found with findRequiredView and then castView. The quoted
    // text names both the field and the method, for the error thrown when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    // DebouncingOnClickListener ignores further clicks across all bound views until the main
    // thread runs its next posted task. This is in addition to the activity's own antiShake
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked tell this view apart from the other four by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // Views without listeners use findRequiredViewAsType; a missing or wrongly typed view throws
    // with the quoted field name.
    target.edTt1 = Utils.findRequiredViewAsType(source, R.id.ed_tt1, "field 'edTt1'", EditText.class);
    target.edShuihao = Utils.findRequiredViewAsType(source, R.id.ed_shuihao, "field 'edShuihao'", EditText.class);
    target.edKaihuhang = Utils.findRequiredViewAsType(source, R.id.ed_kaihuhang, "field 'edKaihuhang'", EditText.class);
    target.edBank = Utils.findRequiredViewAsType(source, R.id.ed_bank, "field 'edBank'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    target.edTt2 = Utils.findRequiredViewAsType(source, R.id.ed_tt2, "field 'edTt2'", EditText.class);
    target.edEmail2 = Utils.findRequiredViewAsType(source, R.id.ed_email2, "field 'edEmail2'", EditText.class);
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceManager target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding; any later use
    // of them in the activity would hit null.
    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tvR = null;
    target.tv1 = null;
    target.iv1 = null;
    target.tv2 = null;
    target.iv2 = null;
    target.edTt1 = null;
    target.edShuihao = null;
    target.edKaihuhang = null;
    target.edBank = null;
    target.edAddress = null;
    target.edPhone = null;
    target.edEmail = null;
    target.lay1 = null;
    target.edTt2 = null;
    target.edEmail2 = null;
    target.lay2 = null;
    target.btn1 = null;

    // Removing the listeners stops the views from holding callbacks that refer to the activity.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
