/*
 * Finds required views in the activity's decor view or a given root and assigns four of them to
 * the activity's fields. mHuo_Code, mMMbolie and mSubmit send clicks to the activity's onclick;
 * mSubmit is only clicked and is never stored in a field. unbind clears the four fields, detaches
 * the three listeners and drops the activity; calling it again throws IllegalStateException.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

/** Connects Change_phone_number1's 4 view fields and the clicks of mHuo_Code+mMMbolie+mSubmit to its layout, as ButterKnife.bind does. */
public class Change_phone_number1_ViewBinding implements Unbinder {
  private Change_phone_number1 target;

  private View view_mHuo_Code;
  private View view_mMMbolie;
  private View view_mSubmit;

  @UiThread
  public Change_phone_number1_ViewBinding(Change_phone_number1 target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Change_phone_number1_ViewBinding(final Change_phone_number1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mHuo_Code, "field 'mHuo_Code' and method 'onclick'");
    target.mHuo_Code = Utils.castView(view, R.id.mHuo_Code, "field 'mHuo_Code'", TextView.class);
    view_mHuo_Code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMMbolie, "field 'mMMbolie' and method 'onclick'");
    target.mMMbolie = Utils.castView(view, R.id.mMMbolie, "field 'mMMbolie'", TextView.class);
    view_mMMbolie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The message names only the method because no field receives this view; it is still kept in
    // view_mSubmit so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.mSubmit, "method 'onclick'");
    view_mSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step; these two fields have no click to wire.
    target.mNew_mobile = Utils.findRequiredViewAsType(source, R.id.mNew_mobile, "field 'mNew_mobile'", EditText.class);
    target.mYanzhengma = Utils.findRequiredViewAsType(source, R.id.mYanzhengma, "field 'mYanzhengma'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_phone_number1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check instead of running
    // twice.
    this.target = null;

    target.mMMbolie = null;
    target.mHuo_Code = null;
    target.mNew_mobile = null;
    target.mYanzhengma = null;

    view_mHuo_Code.setOnClickListener(null);
    view_mHuo_Code = null;
    view_mMMbolie.setOnClickListener(null);
    view_mMMbolie = null;
    view_mSubmit.setOnClickListener(null);
    view_mSubmit = null;
  }
}
