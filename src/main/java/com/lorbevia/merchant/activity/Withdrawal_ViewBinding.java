/*
 * Connects Withdrawal's annotated fields and click handlers to the views of its layout, and undoes
 * that in unbind. Views are looked up under the given root, and the one-argument constructor
 * passes the activity's decor view as that root. mBank_Tv, mGoGh and mTop get ButterKnife
 * debouncing listeners that call onclivk1, onclivk and mTop. The three clicked views are kept in
 * fields so unbind can detach their listeners.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class Withdrawal_ViewBinding implements Unbinder {
  private Withdrawal target;

  /**
   * Held only so unbind can clear the listener set on it; the next two fields do the same for
   * mGoGh and mTop.
   */
  private View view2131624414;

  private View view2131624418;

  private View view2131624422;

  @UiThread
  public Withdrawal_ViewBinding(Withdrawal target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Withdrawal_ViewBinding(final Withdrawal target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the ID is absent under source, so a layout that drops one
    // of these views fails at bind time.
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.mBankName, "field 'mBankName'", TextView.class);
    target.mBankMsg = Utils.findRequiredViewAsType(source, R.id.mBankMsg, "field 'mBankMsg'", TextView.class);
    // mBank_Tv is both stored on the target and made clickable, so a single lookup serves both
    // uses.
    view = Utils.findRequiredView(source, R.id.mBank_Tv, "field 'mBank_Tv' and method 'onclivk1'");
    target.mBank_Tv = Utils.castView(view, R.id.mBank_Tv, "field 'mBank_Tv'", TextView.class);
    view2131624414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclivk1();
      }
    });
    target.mTxamount = Utils.findRequiredViewAsType(source, R.id.mTxamount, "field 'mTxamount'", TextView.class);
    target.select_bank = Utils.findRequiredViewAsType(source, R.id.select_bank, "field 'select_bank'", RelativeLayout.class);
    target.mShouxufei = Utils.findRequiredViewAsType(source, R.id.mShouxufei, "field 'mShouxufei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mGoGh, "method 'onclivk'");
    view2131624418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclivk();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTop, "method 'mTop'");
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Withdrawal target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankName = null;
    target.mBankMsg = null;
    target.mBank_Tv = null;
    target.mTxamount = null;
    target.select_bank = null;
    target.mShouxufei = null;

    view2131624414.setOnClickListener(null);
    view2131624414 = null;
    view2131624418.setOnClickListener(null);
    view2131624418 = null;
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
  }
}
