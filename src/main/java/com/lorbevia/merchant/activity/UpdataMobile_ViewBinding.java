/*
 * Wires the UpdataMobile activity's mUpdateMobile EditText and its submit_button_state button to
 * the layout. The field is assigned first, then the button gets a debounced listener calling
 * onclick. unbind releases both once and throws on a second call.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

/** Connects UpdataMobile's 1 view field and the click of submit_button_state to its layout, as ButterKnife.bind does. */
public class UpdataMobile_ViewBinding implements Unbinder {
  private UpdataMobile target;

  private View view_submit_button_state;

  @UiThread
  public UpdataMobile_ViewBinding(UpdataMobile target) {
    // Looks views up under the window's decor view, which exists only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataMobile_ViewBinding(final UpdataMobile target, View source) {
    this.target = target;

    View view;
    target.mUpdateMobile = Utils.findRequiredViewAsType(source, R.id.mUpdateMobile, "field 'mUpdateMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_button_state, "method 'onclick'");
    view_submit_button_state = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click reaches onclick with no argument, so the activity cannot tell which view was
        // tapped.
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataMobile target = this.target;
    // Because target is nulled below, this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateMobile = null;

    view_submit_button_state.setOnClickListener(null);
    view_submit_button_state = null;
  }
}
