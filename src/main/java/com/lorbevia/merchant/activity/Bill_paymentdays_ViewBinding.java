/*
 * Looks up Bill_paymentdays's annotated views in a root view, stores them in its fields, and
 * routes clicks on the settlement view to its onclick; unbind undoes all of this. The one-argument
 * constructor uses the activity's decor view as the root, and unbind may run only once.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class Bill_paymentdays_ViewBinding implements Unbinder {
  private Bill_paymentdays target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View mSettlement;

  @UiThread
  public Bill_paymentdays_ViewBinding(Bill_paymentdays target) {
    // The decor view contains the whole layout set by setContentView, so every bound id can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Bill_paymentdays_ViewBinding(final Bill_paymentdays target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the field, when
    // the id is absent or the view has a different type.
    target.mBill_resresh = Utils.findRequiredViewAsType(source, R.id.mBill_resresh, "field 'mBill_resresh'", PullToRefreshScrollView.class);
    target.mBillListview = Utils.findRequiredViewAsType(source, R.id.mBill_Listview, "field 'mBillListview'", MyListView.class);
    target.mTuNull = Utils.findRequiredViewAsType(source, R.id.mTuNull, "field 'mTuNull'", TextView.class);
    target.mAccountlimit = Utils.findRequiredViewAsType(source, R.id.mAccountlimit, "field 'mAccountlimit'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.mEndDate, "field 'mEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSettlement, "method 'onclick'");
    mSettlement = view;
    // DebouncingOnClickListener ignores further clicks until a posted runnable re-enables them, so
    // a rapid double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Bill_paymentdays target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBill_resresh = null;
    target.mBillListview = null;
    target.mTuNull = null;
    target.mAccountlimit = null;
    target.mEndDate = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // listener.
    mSettlement.setOnClickListener(null);
    mSettlement = null;
  }
}
