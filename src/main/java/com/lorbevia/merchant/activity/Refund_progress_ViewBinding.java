/*
 * Connects Refund_progress to its layout. The constructor looks up each required view and assigns
 * it to the matching field, then routes clicks on ShowPhone and ParBlack to target.onclick through
 * debouncing listeners. unbind reverses all of this, and it can run only once.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class Refund_progress_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private Refund_progress target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131624459;

  private View view2131624419;

  @UiThread
  public Refund_progress_ViewBinding(Refund_progress target) {
    // The one-argument form uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Refund_progress_ViewBinding(final Refund_progress target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method in the string when the view is
    // missing or has the wrong type.
    target.mCg = Utils.findRequiredViewAsType(source, R.id.mCg, "field 'mCg'", TextView.class);
    target.mCgData = Utils.findRequiredViewAsType(source, R.id.mCgData, "field 'mCgData'", TextView.class);
    target.mBInahao = Utils.findRequiredViewAsType(source, R.id.mBInahao, "field 'mBInahao'", TextView.class);
    target.mAppData = Utils.findRequiredViewAsType(source, R.id.mAppData, "field 'mAppData'", TextView.class);
    target.mAppData1 = Utils.findRequiredViewAsType(source, R.id.mAppData1, "field 'mAppData1'", TextView.class);
    target.mStrImg = Utils.findRequiredViewAsType(source, R.id.mStrImg, "field 'mStrImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ShowPhone, "method 'onclick'");
    view2131624459 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has finished
    // being posted, so a double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ParBlack, "method 'onclick'");
    view2131624419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Refund_progress target = this.target;
    // Clearing target first means a repeated unbind throws here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCg = null;
    target.mCgData = null;
    target.mBInahao = null;
    target.mAppData = null;
    target.mAppData1 = null;
    target.mStrImg = null;

    view2131624459.setOnClickListener(null);
    view2131624459 = null;
    view2131624419.setOnClickListener(null);
    view2131624419 = null;
  }
}
