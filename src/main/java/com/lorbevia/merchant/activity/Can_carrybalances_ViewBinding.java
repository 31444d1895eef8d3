/*
 * Wires Can_carrybalances to its layout. Each bound field is looked up in the source view by id
 * and cast to its declared type, and the mWith and mgoEnv views get debounced click listeners that
 * forward to target.onclick. unbind reverses this: it nulls every field and detaches both
 * listeners. It can succeed only once, since a second call finds target null and throws.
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

public class Can_carrybalances_ViewBinding implements Unbinder {
  private Can_carrybalances target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131624144;

  private View view2131624139;

  @UiThread
  public Can_carrybalances_ViewBinding(Can_carrybalances target) {
    // With no root given, the activity's decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Can_carrybalances_ViewBinding(final Can_carrybalances target, View source) {
    this.target = target;

    View view;
    target.mCanListview = Utils.findRequiredViewAsType(source, R.id.mCan_listview, "field 'mCanListview'", MyListView.class);
    target.mCan_refresh = Utils.findRequiredViewAsType(source, R.id.mCan_refresh, "field 'mCan_refresh'", PullToRefreshScrollView.class);
    // One lookup serves both the mWith field and its click handler.
    view = Utils.findRequiredView(source, R.id.mWith, "field 'mWith' and method 'onclick'");
    target.mWith = Utils.castView(view, R.id.mWith, "field 'mWith'", TextView.class);
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mBalNull = Utils.findRequiredViewAsType(source, R.id.mBalNull, "field 'mBalNull'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.mAmounts, "field 'mAmount'", TextView.class);
    target.amount1 = Utils.findRequiredViewAsType(source, R.id.amount1, "field 'amount1'", TextView.class);
    target.mFrozenamount = Utils.findRequiredViewAsType(source, R.id.mFrozenamount, "field 'mFrozenamount'", TextView.class);
    target.mHongjine = Utils.findRequiredViewAsType(source, R.id.mHongjine, "field 'mHongjine'", TextView.class);
    // mgoEnv has no field; it is looked up only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.mgoEnv, "method 'onclick'");
    view2131624139 = view;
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
    Can_carrybalances target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.mCanListview = null;
    target.mCan_refresh = null;
    target.mWith = null;
    target.mBalNull = null;
    target.mAmount = null;
    target.amount1 = null;
    target.mFrozenamount = null;
    target.mHongjine = null;

    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;
  }
}
