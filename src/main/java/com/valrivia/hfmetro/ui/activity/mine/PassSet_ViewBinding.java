/*
 * Binds PassSet's header and password-form views into its fields and sends clicks on both the back
 * header and the submit view to onViewClicked, which tells them apart by id. The two clickable
 * views are kept in private fields so that unbind can detach their listeners. unbind clears
 * everything and throws IllegalStateException on a second call.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class PassSet_ViewBinding implements Unbinder {
  private PassSet target;

  private View view2131296669;

  private View view2131296392;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public PassSet_ViewBinding(PassSet target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassSet_ViewBinding(final PassSet target, View source) {
    this.target = target;

    View view;
    // The back view is fetched untyped, cast to ImageView for its field, and stored in
    // view2131296669 before it gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.dOld = Utils.findRequiredViewAsType(source, R.id.d_old, "field 'dOld'", EditText.class);
    target.layOld = Utils.findRequiredViewAsType(source, R.id.lay_old, "field 'layOld'", LinearLayout.class);
    target.dNew = Utils.findRequiredViewAsType(source, R.id.d_new, "field 'dNew'", EditText.class);
    target.dNew2 = Utils.findRequiredViewAsType(source, R.id.d_new2, "field 'dNew2'", EditText.class);
    // The btn view has only a method binding and no field on the target, so it is looked up
    // without a cast and kept only in view2131296392 for unbind.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target before any clearing, so a repeated call throws instead of clearing twice. The
   * stored views then have their listeners removed, because those listeners hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PassSet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.dOld = null;
    target.layOld = null;
    target.dNew = null;
    target.dNew2 = null;

    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
