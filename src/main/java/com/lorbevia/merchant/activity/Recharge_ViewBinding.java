/*
 * Wires two clicks and two view fields of the Recharge activity to its layout. The constructor
 * looks up each view by id and fails if one is missing. Both header_Re and mLjcz get a debounced
 * listener that forwards to the activity's onclick. mReRcListView and mCzMe are then assigned.
 * unbind releases the fields and listeners once and must not be called twice.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

/** Connects Recharge's 2 view fields and the clicks of header_Re+mLjcz to its layout, as ButterKnife.bind does. */
public class Recharge_ViewBinding implements Unbinder {
  private Recharge target;

  private View view_header_Re;
  private View view_mLjcz;

  @UiThread
  public Recharge_ViewBinding(Recharge target) {
    // Searches the activity's decor view, so the activity must have set its content view before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Recharge_ViewBinding(final Recharge target, View source) {
    this.target = target;

    View view;
    // Both clickable views call the same onclick with the tapped view, so the activity tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.header_Re, "method 'onclick'");
    view_header_Re = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLjcz, "method 'onclick'");
    view_mLjcz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mReRcListView = Utils.findRequiredViewAsType(source, R.id.mReRcListView, "field 'mReRcListView'", RecyclerView.class);
    target.mCzMe = Utils.findRequiredViewAsType(source, R.id.mCzMe, "field 'mCzMe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Recharge target = this.target;
    // Clearing target first is what makes a second unbind throw here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReRcListView = null;
    target.mCzMe = null;

    view_header_Re.setOnClickListener(null);
    view_header_Re = null;
    view_mLjcz.setOnClickListener(null);
    view_mLjcz = null;
  }
}
