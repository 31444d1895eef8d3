/*
 * Binds the withdrawal-password screen's four EditTexts and its mHuo_Code TextView into the
 * activity. It wires click listeners that call onclick1 for mHuo_Code and onclick for
 * mChongzhi_Mima. The two clicked views are kept in fields so unbind can remove their listeners.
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

public class Modify_withdrawal_password_ViewBinding implements Unbinder {
  private Modify_withdrawal_password target;

  /**
   * Holds the mHuo_Code view after binding, so unbind can detach its listener.
   */
  private View view2131624164;

  /**
   * Holds the mChongzhi_Mima view, which has a click handler but no field in the activity.
   */
  private View view2131624260;

  @UiThread
  public Modify_withdrawal_password_ViewBinding(Modify_withdrawal_password target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Modify_withdrawal_password_ViewBinding(final Modify_withdrawal_password target, View source) {
    this.target = target;

    View view;
    target.mYuanMima = Utils.findRequiredViewAsType(source, R.id.mYuanMima, "field 'mYuanMima'", EditText.class);
    target.mNewWith_Pwd = Utils.findRequiredViewAsType(source, R.id.mNewWith_Pwd, "field 'mNewWith_Pwd'", EditText.class);
    target.mNext_Pwd = Utils.findRequiredViewAsType(source, R.id.mNext_Pwd, "field 'mNext_Pwd'", EditText.class);
    target.mYanzhengma = Utils.findRequiredViewAsType(source, R.id.mYanzhengma, "field 'mYanzhengma'", EditText.class);
    // The lookup is done once and reused, both to fill the field and to attach the click handler.
    view = Utils.findRequiredView(source, R.id.mHuo_Code, "field 'mHuo_Code' and method 'onclick1'");
    target.mHuo_Code = Utils.castView(view, R.id.mHuo_Code, "field 'mHuo_Code'", TextView.class);
    view2131624164 = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click,
    // which limits double taps that would send the code request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick1();
      }
    });
    // mChongzhi_Mima is only looked up for its click handler, so no activity field is set from it.
    view = Utils.findRequiredView(source, R.id.mChongzhi_Mima, "method 'onclick'");
    view2131624260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Modify_withdrawal_password target = this.target;
    // A repeated unbind fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYuanMima = null;
    target.mNewWith_Pwd = null;
    target.mNext_Pwd = null;
    target.mYanzhengma = null;
    target.mHuo_Code = null;

    // Removing the listeners drops the anonymous handlers that still reference the activity.
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624260.setOnClickListener(null);
    view2131624260 = null;
  }
}
