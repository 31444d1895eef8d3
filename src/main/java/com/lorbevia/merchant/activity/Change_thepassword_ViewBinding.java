/*
 * Copies the password screen's views into Change_thepassword's fields. It routes clicks on the
 * code button to code() and clicks on the reset button to pwd(). unbind() clears both the fields
 * and the listeners.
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

public class Change_thepassword_ViewBinding implements Unbinder {
  private Change_thepassword target;

  private View view2131624164;

  private View view2131624169;

  @UiThread
  public Change_thepassword_ViewBinding(Change_thepassword target) {
    // Looks the views up under the window's decor view, so it must run after setContentView has
    // set the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Change_thepassword_ViewBinding(final Change_thepassword target, View source) {
    this.target = target;

    View view;
    target.mYuan_pwd = Utils.findRequiredViewAsType(source, R.id.mYuan_pwd, "field 'mYuan_pwd'", EditText.class);
    target.mNew_pwd = Utils.findRequiredViewAsType(source, R.id.mNew_pwd, "field 'mNew_pwd'", EditText.class);
    target.mNext_pwd = Utils.findRequiredViewAsType(source, R.id.mNext_pwd, "field 'mNext_pwd'", EditText.class);
    target.mCode1 = Utils.findRequiredViewAsType(source, R.id.mCode1, "field 'mCode1'", EditText.class);
    // A single lookup serves both the mHuo_Code field and the click binding. It is then cast
    // separately and kept in view2131624164 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.mHuo_Code, "field 'mHuo_Code' and method 'code'");
    target.mHuo_Code = Utils.castView(view, R.id.mHuo_Code, "field 'mHuo_Code'", TextView.class);
    view2131624164 = view;
    // ButterKnife's debouncing listener ignores clicks that come in rapid succession, so a double
    // tap fires code() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    target.mid_txt = Utils.findRequiredViewAsType(source, R.id.mid_txt, "field 'mid_txt'", TextView.class);
    // The reset button has no field; only its click is bound. The view is kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.mRest_pwd, "method 'pwd'");
    view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_thepassword target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYuan_pwd = null;
    target.mNew_pwd = null;
    target.mNext_pwd = null;
    target.mCode1 = null;
    target.mHuo_Code = null;
    target.mid_txt = null;

    // Removing the listeners ends the views' references to the anonymous classes that call into
    // target.
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
  }
}
