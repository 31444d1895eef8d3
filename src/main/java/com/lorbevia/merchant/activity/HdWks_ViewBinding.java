/*
 * Binds seven TextViews of the HdWks activity from a layout and sends clicks on GoPhone and
 * mBLasck to its onclick method. The constructor performs lookups and wiring, unbind nulls the
 * fields and detaches both listeners, and the binder may be unbound only once.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class HdWks_ViewBinding implements Unbinder {
  private HdWks target;

  /**
   * Held so unbind can remove listeners; mBLasck has no activity field, so this is its only
   * reference.
   */
  private View GoPhoneClickView;

  private View mBLasckClickView;

  @UiThread
  public HdWks_ViewBinding(HdWks target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HdWks_ViewBinding(final HdWks target, View source) {
    this.target = target;

    View view;
    target.Asd = Utils.findRequiredViewAsType(source, R.id.Asd, "field 'Asd'", TextView.class);
    target.mStrZTime = Utils.findRequiredViewAsType(source, R.id.mStrZTime, "field 'mStrZTime'", TextView.class);
    // One lookup feeds both the click listener and, through castView, the typed field. A view that
    // is not a TextView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.GoPhone, "field 'GoPhone' and method 'onclick'");
    target.GoPhone = Utils.castView(view, R.id.GoPhone, "field 'GoPhone'", TextView.class);
    GoPhoneClickView = view;
    // Rapid repeat taps are dropped before reaching onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mStrNoe1 = Utils.findRequiredViewAsType(source, R.id.mStrNoe1, "field 'mStrNoe1'", TextView.class);
    target.mStrNoe2 = Utils.findRequiredViewAsType(source, R.id.mStrNoe2, "field 'mStrNoe2'", TextView.class);
    target.Kais = Utils.findRequiredViewAsType(source, R.id.Kais, "field 'Kais'", TextView.class);
    target.mKHsda = Utils.findRequiredViewAsType(source, R.id.mKHsda, "field 'mKHsda'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBLasck, "method 'onclick'");
    mBLasckClickView = view;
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
    HdWks target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Asd = null;
    target.mStrZTime = null;
    target.GoPhone = null;
    target.mStrNoe1 = null;
    target.mStrNoe2 = null;
    target.Kais = null;
    target.mKHsda = null;

    // Removing the listeners releases their captured reference to target.
    GoPhoneClickView.setOnClickListener(null);
    GoPhoneClickView = null;
    mBLasckClickView.setOnClickListener(null);
    mBLasckClickView = null;
  }
}
