/*
 * Generated view binding for Settlement: it looks up mYes_sett and mTv_Money under a root view
 * (the decor view by default), assigns them to the activity's fields and sends debounced clicks on
 * the button to onclick. unbind clears those fields and the click listener, and throws if called a
 * second time.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class Settlement_ViewBinding implements Unbinder {
  private Settlement target;

  /**
   * Holds the button view so unbind can remove its click listener.
   */
  private View view2131624303;

  @UiThread
  public Settlement_ViewBinding(Settlement target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Settlement_ViewBinding(final Settlement target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mYes_sett, "field 'mYesSett' and method 'onclick'");
    target.mYesSett = Utils.castView(view, R.id.mYes_sett, "field 'mYesSett'", Button.class);
    view2131624303 = view;
    // The debouncing wrapper drops extra clicks that arrive close together, so fast taps do not
    // stack several sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mTv_Money = Utils.findRequiredViewAsType(source, R.id.mTv_Money, "field 'mTv_Money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Settlement target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYesSett = null;
    target.mTv_Money = null;

    view2131624303.setOnClickListener(null);
    view2131624303 = null;
  }
}
