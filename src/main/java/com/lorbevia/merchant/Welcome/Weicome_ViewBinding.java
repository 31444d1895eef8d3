/*
 * Binds the Weicome activity's image view with id mWelcomeImg to its mIVEntry field, and clears
 * that field again in unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails if the view is missing or is not an ImageView.
 */
package com.lorbevia.merchant.Welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class Weicome_ViewBinding implements Unbinder {
  private Weicome target;

  @UiThread
  public Weicome_ViewBinding(Weicome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Weicome_ViewBinding(Weicome target, View source) {
    this.target = target;

    target.mIVEntry = Utils.findRequiredViewAsType(source, R.id.mWelcomeImg, "field 'mIVEntry'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Weicome target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVEntry = null;
  }
}
