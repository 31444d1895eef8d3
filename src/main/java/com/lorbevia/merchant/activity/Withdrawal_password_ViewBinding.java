/*
 * Binds the two password fields of Withdrawal_password by ID under the given root, which is the
 * decor view when only the activity is passed, and clears them again in unbind. The lookups throw
 * if either ID is missing, and a second unbind throws because the target reference is already
 * null.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class Withdrawal_password_ViewBinding implements Unbinder {
  private Withdrawal_password target;

  @UiThread
  public Withdrawal_password_ViewBinding(Withdrawal_password target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Withdrawal_password_ViewBinding(Withdrawal_password target, View source) {
    this.target = target;

    target.mWith_pwds = Utils.findRequiredViewAsType(source, R.id.mWith_pwds, "field 'mWith_pwds'", EditText.class);
    target.mWith_pwd1 = Utils.findRequiredViewAsType(source, R.id.mWith_pwd1, "field 'mWith_pwd1'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Withdrawal_password target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWith_pwds = null;
    target.mWith_pwd1 = null;
  }
}
