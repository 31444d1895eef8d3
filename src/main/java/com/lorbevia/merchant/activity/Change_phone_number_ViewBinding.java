/*
 * Finds required views in the activity's decor view or a given root, stores four of them in the
 * activity's fields, and routes clicks on mMnt, mHuoquCode and mMobile to the activity's onclick.
 * mMnt is bound for clicks only and has no field. unbind clears the fields, removes the three
 * listeners and the activity reference, and throws if it is called a second time.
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

/** Connects Change_phone_number's 4 view fields and the clicks of mMnt+mHuoquCode+mMobile to its layout, as ButterKnife.bind does. */
public class Change_phone_number_ViewBinding implements Unbinder {
  private Change_phone_number target;

  private View view_mMnt;
  private View view_mHuoquCode;
  private View view_mMobile;

  @UiThread
  public Change_phone_number_ViewBinding(Change_phone_number target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Change_phone_number_ViewBinding(final Change_phone_number target, View source) {
    this.target = target;

    View view;
    // Only the method is named because mMnt has no field; view_mMnt still keeps it so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.mMnt, "method 'onclick'");
    view_mMnt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHuoquCode, "field 'mHuoquCode' and method 'onclick'");
    target.mHuoquCode = Utils.castView(view, R.id.mHuoquCode, "field 'mHuoquCode'", TextView.class);
    view_mHuoquCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // mMobile is a TextView that takes clicks, while YuanMobile below is an EditText with no
    // click.
    view = Utils.findRequiredView(source, R.id.mMobile, "field 'mMobile' and method 'onclick'");
    target.mMobile = Utils.castView(view, R.id.mMobile, "field 'mMobile'", TextView.class);
    view_mMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.YuanMobile = Utils.findRequiredViewAsType(source, R.id.YuanMobile, "field 'YuanMobile'", EditText.class);
    target.mCode1 = Utils.findRequiredViewAsType(source, R.id.mCode1, "field 'mCode1'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_phone_number target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobile = null;
    target.YuanMobile = null;
    target.mCode1 = null;
    target.mHuoquCode = null;

    // Removing each listener drops the anonymous class that holds the final target, so the views
    // no longer reference the activity.
    view_mMnt.setOnClickListener(null);
    view_mMnt = null;
    view_mHuoquCode.setOnClickListener(null);
    view_mHuoquCode = null;
    view_mMobile.setOnClickListener(null);
    view_mMobile = null;
  }
}
