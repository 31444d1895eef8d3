/*
 * The constructor does all the binding. Each of the three views is looked up in source, cast into
 * its field on target, kept in a private field, and given a listener that calls target.onClick
 * with the tapped view, so onClick must tell the views apart by id. unbind undoes this and may run
 * only once.
 */
package com.lorbevia.merchant.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

/**
 * Binds the views and click handler of Login: the forgot-password and register links and the
 * login button all go to onClick.
 */
public class Login_ViewBinding implements Unbinder {
  private Login target;

  private View viewMgoPwd;

  private View viewMGoRegister;

  private View viewMHomeMainActivity;

  @UiThread
  public Login_ViewBinding(Login target) {
    // Uses the activity's decor view as the root, so setContentView must have run first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the message text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.mgo_pwd, "field 'mgo_pwd' and method 'onClick'");
    target.mgo_pwd = Utils.castView(view, R.id.mgo_pwd, "field 'mgo_pwd'", TextView.class);
    viewMgoPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGo_register, "field 'mGo_register1' and method 'onClick'");
    target.mGo_register1 = Utils.castView(view, R.id.mGo_register, "field 'mGo_register1'", TextView.class);
    viewMGoRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHome_MainActivity, "field 'mHome_MainActivity1' and method 'onClick'");
    target.mHome_MainActivity1 = Utils.castView(view, R.id.mHome_MainActivity, "field 'mHome_MainActivity1'", Button.class);
    viewMHomeMainActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mgo_pwd = null;
    target.mGo_register1 = null;
    target.mHome_MainActivity1 = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    viewMgoPwd.setOnClickListener(null);
    viewMgoPwd = null;
    viewMGoRegister.setOnClickListener(null);
    viewMGoRegister = null;
    viewMHomeMainActivity.setOnClickListener(null);
    viewMHomeMainActivity = null;
  }
}
