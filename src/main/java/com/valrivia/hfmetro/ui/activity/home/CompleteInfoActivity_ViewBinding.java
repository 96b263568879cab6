/*
 * Binds CompleteInfoActivity's view fields to views found under a root view and sends clicks on
 * eight of them to the activity's handler methods. unbind undoes both. The constructor looks up
 * each id and casts the view to the field's widget type before storing it on the activity. For
 * each clickable view it also keeps its own reference, so unbind can remove the listener later.
 * unbind can only work after construction and only once, because a second call throws.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value here is the marker that the bindings were
   * already cleared.
   */
  private CompleteInfoActivity target;

  /**
   * The eight View fields each keep one clickable view, matching the eight listener registrations,
   * so unbind can clear listeners without looking the views up again.
   */
  private View view2131296631;

  private View view2131297384;

  private View view2131297230;

  private View view2131297285;

  private View view2131297370;

  private View view2131297360;

  private View view2131297388;

  private View view2131296388;

  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // Searches from the window's decor view, so every required id must exist somewhere in the
    // activity's window content by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    // The debouncing listener passes on a click only when no other debounced click is pending, so
    // a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // These views get no click handler, so they are only looked up and cast, and no extra
    // reference is kept for unbind.
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.etNameActCompleteInfo = Utils.findRequiredViewAsType(source, R.id.et_name_act_complete_info, "field 'etNameActCompleteInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_act_complete_info, "field 'tvSexActCompleteInfo' and method 'sex'");
    target.tvSexActCompleteInfo = Utils.castView(view, R.id.tv_sex_act_complete_info, "field 'tvSexActCompleteInfo'", TextView.class);
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age_act_complete_info, "field 'tvAgeActCompleteInfo' and method 'age'");
    target.tvAgeActCompleteInfo = Utils.castView(view, R.id.tv_age_act_complete_info, "field 'tvAgeActCompleteInfo'", TextView.class);
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.age();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edu_act_complete_info, "field 'tvEduActCompleteInfo' and method 'edu'");
    target.tvEduActCompleteInfo = Utils.castView(view, R.id.tv_edu_act_complete_info, "field 'tvEduActCompleteInfo'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edu();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profession_act_complete_info, "field 'tvProfessionActCompleteInfo' and method 'profession'");
    target.tvProfessionActCompleteInfo = Utils.castView(view, R.id.tv_profession_act_complete_info, "field 'tvProfessionActCompleteInfo'", TextView.class);
    view2131297370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profession();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_polity_act_complete_info, "field 'tvPolityActCompleteInfo' and method 'polity'");
    target.tvPolityActCompleteInfo = Utils.castView(view, R.id.tv_polity_act_complete_info, "field 'tvPolityActCompleteInfo'", TextView.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.polity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_act_complete_info, "field 'tvSortActCompleteInfo' and method 'sort'");
    target.tvSortActCompleteInfo = Utils.castView(view, R.id.tv_sort_act_complete_info, "field 'tvSortActCompleteInfo'", TextView.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    // The confirm button is the last binding. Like the six text rows above it, it stores the view
    // and routes clicks to one activity method.
    view = Utils.findRequiredView(source, R.id.bt_sure_act_complete_info, "field 'btSureActCompleteInfo' and method 'sure'");
    target.btSureActCompleteInfo = Utils.castView(view, R.id.bt_sure_act_complete_info, "field 'btSureActCompleteInfo'", Button.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // Guards against a second unbind. By then the activity fields and listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the guard.
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the bound hierarchy.
    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.etNameActCompleteInfo = null;
    target.tvSexActCompleteInfo = null;
    target.tvAgeActCompleteInfo = null;
    target.tvEduActCompleteInfo = null;
    target.tvProfessionActCompleteInfo = null;
    target.tvPolityActCompleteInfo = null;
    target.tvSortActCompleteInfo = null;
    target.btSureActCompleteInfo = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captured the activity as a final variable.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
