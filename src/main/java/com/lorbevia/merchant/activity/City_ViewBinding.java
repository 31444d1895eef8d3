/*
 * Binds City's three view fields by id and routes clicks on the mCityBlack view to City.onclick
 * through a debouncing listener. unbind, allowed only once, nulls the fields and removes that
 * listener.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class City_ViewBinding implements Unbinder {
  private City target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View mCityBlackView;

  @UiThread
  public City_ViewBinding(City target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public City_ViewBinding(final City target, View source) {
    this.target = target;

    target.mCity_GridView = Utils.findRequiredViewAsType(source, R.id.mCity_GridView, "field 'mCity_GridView'", GridView.class);
    target.mCity_MyListView = Utils.findRequiredViewAsType(source, R.id.mCity_MyListView, "field 'mCity_MyListView'", ListView.class);
    target.mLocations = Utils.findRequiredViewAsType(source, R.id.mLocations, "field 'mLocations'", TextView.class);
    View view;
    // This view is looked up only to attach the listener; it is not stored on City itself.
    view = Utils.findRequiredView(source, R.id.mCityBlack, "method 'onclick'");
    mCityBlackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches onclick
    // once.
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
    City target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity_GridView = null;
    target.mCity_MyListView = null;
    target.mLocations = null;

    // Removing the listener stops the view from holding target through the anonymous listener.
    mCityBlackView.setOnClickListener(null);
    mCityBlackView = null;
  }
}
