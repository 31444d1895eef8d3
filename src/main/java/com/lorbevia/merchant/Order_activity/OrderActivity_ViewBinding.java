/*
 * The constructor does all the binding at once. The list and the pull-to-refresh layout are looked
 * up by type. Each status tab is stored in its field and given a listener that passes the tapped
 * view to target.oOclick, and five plain views are stored without any cast. Because all five tabs
 * share oOclick, it must tell them apart by view id. unbind clears every field on target, then
 * removes the tab listeners, and it throws if called a second time.
 */
package com.lorbevia.merchant.Order_activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Binds the views of OrderActivity; the five status tabs go to oOclick.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View viewOrder1;

  private View viewOrder2;

  private View viewOrder3;

  private View viewOrder4;

  private View viewOrder5;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Looks the views up under the decor view, so OrderActivity must have set its content first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // message text is what that error shows.
    target.mOrder_Listview = Utils.findRequiredViewAsType(source, R.id.mOrder_Listview, "field 'mOrder_Listview'", ListView.class);
    target.mOrder_RefreshLayout = Utils.findRequiredViewAsType(source, R.id.mOrder_RefreshLayout, "field 'mOrder_RefreshLayout'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.Order_1, "field 'order1' and method 'oOclick'");
    target.order1 = Utils.castView(view, R.id.Order_1, "field 'order1'", LinearLayout.class);
    viewOrder1 = view;
    // DebouncingOnClickListener drops further taps until the current one is handled, so a fast
    // double tap on a tab runs oOclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oOclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Order_2, "field 'order2' and method 'oOclick'");
    target.order2 = Utils.castView(view, R.id.Order_2, "field 'order2'", LinearLayout.class);
    viewOrder2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oOclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Order_3, "field 'order3' and method 'oOclick'");
    target.order3 = Utils.castView(view, R.id.Order_3, "field 'order3'", LinearLayout.class);
    viewOrder3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oOclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Order_4, "field 'order4' and method 'oOclick'");
    target.order4 = Utils.castView(view, R.id.Order_4, "field 'order4'", LinearLayout.class);
    viewOrder4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oOclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Order_5, "field 'order5' and method 'oOclick'");
    target.order5 = Utils.castView(view, R.id.Order_5, "field 'order5'", LinearLayout.class);
    viewOrder5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oOclick(p0);
      }
    });
    // These views get no cast and no listener, so any View subclass in the layout fits the fields.
    target.view1 = Utils.findRequiredView(source, R.id.Order_view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.Order_view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.Order_view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.Order_view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.Order_view5, "field 'view5'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.mOrder_Listview = null;
    target.mOrder_RefreshLayout = null;
    target.order1 = null;
    target.order2 = null;
    target.order3 = null;
    target.order4 = null;
    target.order5 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;

    // The kept tab views let the listeners be removed; those listeners hold target, so removing
    // them stops the views from keeping the activity reachable.
    viewOrder1.setOnClickListener(null);
    viewOrder1 = null;
    viewOrder2.setOnClickListener(null);
    viewOrder2 = null;
    viewOrder3.setOnClickListener(null);
    viewOrder3 = null;
    viewOrder4.setOnClickListener(null);
    viewOrder4 = null;
    viewOrder5.setOnClickListener(null);
    viewOrder5 = null;
  }
}
