/*
 * Binds seven TextViews in the Modify_data screen's layout to that activity's fields, and clears
 * those fields again on unbind. Construction and unbind are meant to happen once each, in that
 * order.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class Modify_data_ViewBinding implements Unbinder {
  private Modify_data target;

  @UiThread
  public Modify_data_ViewBinding(Modify_data target) {
    // With only the activity given, the views are looked up from its window's decor view, so the
    // activity's content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Modify_data_ViewBinding(Modify_data target, View source) {
    this.target = target;

    // Each id must exist in the layout as a TextView, or ButterKnife's required lookup throws
    // during construction.
    target.mMy_Name = Utils.findRequiredViewAsType(source, R.id.mMy_Name, "field 'mMy_Name'", TextView.class);
    target.mFzr_name = Utils.findRequiredViewAsType(source, R.id.mFzr_name, "field 'mFzr_name'", TextView.class);
    target.mFzr_mobile = Utils.findRequiredViewAsType(source, R.id.mFzr_mobile, "field 'mFzr_mobile'", TextView.class);
    target.mMy_address = Utils.findRequiredViewAsType(source, R.id.mMy_address, "field 'mMy_address'", TextView.class);
    target.mXx_address = Utils.findRequiredViewAsType(source, R.id.mXx_address, "field 'mXx_address'", TextView.class);
    target.mMy_contact = Utils.findRequiredViewAsType(source, R.id.mMy_contact, "field 'mMy_contact'", TextView.class);
    target.mMy_email = Utils.findRequiredViewAsType(source, R.id.mMy_email, "field 'mMy_email'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Modify_data target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what lets the check above detect a repeated
    // call.
    this.target = null;

    target.mMy_Name = null;
    target.mFzr_name = null;
    target.mFzr_mobile = null;
    target.mMy_address = null;
    target.mXx_address = null;
    target.mMy_contact = null;
    target.mMy_email = null;
  }
}
