/*
 * Finds required views in the activity's decor view or a given root and stores mExcImg, mExcName
 * and mExcPhone in the activity's fields. Clicks on mNeMobile and header_sa go to the activity's
 * onClick, with a capital C, unlike the onclick of the other bindings. The two clickable views
 * have no fields and are kept here only so unbind can detach them. unbind runs once; a second call
 * throws IllegalStateException.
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

/** Connects Exclusive_sales's 3 view fields and the clicks of mNeMobile+header_sa to its layout, as ButterKnife.bind does. */
public class Exclusive_sales_ViewBinding implements Unbinder {
  private Exclusive_sales target;

  private View view_mNeMobile;
  private View view_header_sa;

  @UiThread
  public Exclusive_sales_ViewBinding(Exclusive_sales target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Exclusive_sales_ViewBinding(final Exclusive_sales target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mNeMobile, "method 'onClick'");
    view_mNeMobile = view;
    // The clicked view is passed on, so one onClick serves both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_sa, "method 'onClick'");
    view_header_sa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are display-only views, found and cast in one step with no listener.
    target.mExcImg = Utils.findRequiredViewAsType(source, R.id.mExcImg, "field 'mExcImg'", ImageView.class);
    target.mExcName = Utils.findRequiredViewAsType(source, R.id.mExcName, "field 'mExcName'", TextView.class);
    target.mExcPhone = Utils.findRequiredViewAsType(source, R.id.mExcPhone, "field 'mExcPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Exclusive_sales target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExcImg = null;
    target.mExcName = null;
    target.mExcPhone = null;

    view_mNeMobile.setOnClickListener(null);
    view_mNeMobile = null;
    view_header_sa.setOnClickListener(null);
    view_header_sa = null;
  }
}
