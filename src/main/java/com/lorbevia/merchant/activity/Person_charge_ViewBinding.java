/*
 * Binds right_txt and mLoadName into Person_charge and routes clicks on right_txt to its onclick
 * method. The right_txt view is kept so unbind can remove that listener.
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

public class Person_charge_ViewBinding implements Unbinder {
  private Person_charge target;

  private View view2131624464;

  @UiThread
  public Person_charge_ViewBinding(Person_charge target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Person_charge_ViewBinding(final Person_charge target, View source) {
    this.target = target;

    View view;
    // right_txt is both a field and a click target, so it is looked up once for both uses.
    view = Utils.findRequiredView(source, R.id.right_txt, "field 'right_txt' and method 'onclick'");
    target.right_txt = Utils.castView(view, R.id.right_txt, "field 'right_txt'", TextView.class);
    view2131624464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    // mLoadName is bound after the listener is attached. Nothing runs between the two steps, so
    // the order does not matter.
    target.mLoadName = Utils.findRequiredViewAsType(source, R.id.mLoadName, "field 'mLoadName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Person_charge target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_txt = null;
    target.mLoadName = null;

    // Detaching the listener stops later clicks from calling onclick on an activity whose fields
    // are null.
    view2131624464.setOnClickListener(null);
    view2131624464 = null;
  }
}
