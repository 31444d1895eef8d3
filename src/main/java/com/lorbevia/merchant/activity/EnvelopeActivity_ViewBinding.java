/*
 * Looks up the envelope screen's list, pull-to-refresh container and empty-state text, and assigns
 * them to EnvelopeActivity's fields. Each lookup fails at once if its id is missing or has the
 * wrong view type. unbind() clears the fields and may be called only once.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class EnvelopeActivity_ViewBinding implements Unbinder {
  private EnvelopeActivity target;

  @UiThread
  public EnvelopeActivity_ViewBinding(EnvelopeActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvelopeActivity_ViewBinding(EnvelopeActivity target, View source) {
    this.target = target;

    target.mMyListView = Utils.findRequiredViewAsType(source, R.id.mEnvMyListView, "field 'mMyListView'", ListView.class);
    target.mBGARefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEnvBGARefreshLayout, "field 'mBGARefreshLayout'", PullToRefreshScrollView.class);
    target.mHongbaoNull = Utils.findRequiredViewAsType(source, R.id.mHongbaoNull, "field 'mHongbaoNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvelopeActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyListView = null;
    target.mBGARefreshLayout = null;
    target.mHongbaoNull = null;
  }
}
