/*
 * Binds the five views of a bank-card screen into the fields of a Change_bank_card activity and
 * routes taps on three of them to its handler methods. The constructor looks up each view and sets
 * the fields. unbind later clears those fields, detaches the listeners and can run only once per
 * binding.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class Change_bank_card_ViewBinding implements Unbinder {
  private Change_bank_card target;

  private View mntView;
  private View bankCodesView;
  private View myMobileView;

  @UiThread
  public Change_bank_card_ViewBinding(Change_bank_card target) {
    // Uses the window's decor view as the search root, so the lookups cover the activity's whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Change_bank_card_ViewBinding(final Change_bank_card target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.mMnt, "field 'mMnt' and method 'onclick'");
    target.mMnt = Utils.castView(view, R.id.mMnt, "field 'mMnt'", Button.class);
    // Kept so unbind can detach this listener later.
    mntView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap calls onclick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBank_Codes, "field 'mBank_Codes' and method 'onclick1'");
    target.mBank_Codes = Utils.castView(view, R.id.mBank_Codes, "field 'mBank_Codes'", TextView.class);
    bankCodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.mMy_mobile, "field 'mMy_mobile' and method 'onclick2'");
    target.mMy_mobile = Utils.castView(view, R.id.mMy_mobile, "field 'mMy_mobile'", TextView.class);
    myMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two handlers, onclick2 receives the tapped view.
        target.onclick2(p0);
      }
    });
    // These two inputs have no click handler, so no view reference is kept for them.
    target.mEd_text = Utils.findRequiredViewAsType(source, R.id.mEd_text, "field 'mEd_text'", EditText.class);
    target.mEd_mobile = Utils.findRequiredViewAsType(source, R.id.mEd_mobile, "field 'mEd_mobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_bank_card target = this.target;
    // A second unbind call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMnt = null;
    target.mBank_Codes = null;
    target.mMy_mobile = null;
    target.mEd_text = null;
    target.mEd_mobile = null;

    // Clearing the listeners stops these views from holding the target through the anonymous
    // listener classes.
    mntView.setOnClickListener(null);
    mntView = null;
    bankCodesView.setOnClickListener(null);
    bankCodesView = null;
    myMobileView.setOnClickListener(null);
    myMobileView = null;
  }
}
