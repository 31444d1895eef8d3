package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

/** Connects UpdataEmail's 1 view field to its layout, as ButterKnife.bind does. */
public class UpdataEmail_ViewBinding implements Unbinder {
  private UpdataEmail target;

  @UiThread
  public UpdataEmail_ViewBinding(UpdataEmail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataEmail_ViewBinding(final UpdataEmail target, View source) {
    this.target = target;

    target.mUpdateEmail = Utils.findRequiredViewAsType(source, R.id.mUpdateEmail, "field 'mUpdateEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataEmail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateEmail = null;
  }
}
