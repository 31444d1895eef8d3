/*
 * Finds the search screen's views in a layout, stores them on the HdSearch activity and routes
 * clicks from four of them (mHdView, mSBlack, mSsCLass, mSsJiage) to its onclick method. The
 * constructor does all lookups and listener wiring in one pass, and unbind undoes both. The binder
 * and the activity share state through the activity's view fields, which stay valid only between
 * the constructor and unbind. unbind may run once per binder.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HdSearch_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private HdSearch target;

  /**
   * These four references exist only so unbind can detach the listeners. mSBlack, mSsCLass and
   * mSsJiage have no field on the activity, so these are the only handles to them.
   */
  private View mHdViewClickView;

  private View mSBlackClickView;

  private View mSsCLassClickView;

  private View mSsJiageClickView;

  @UiThread
  public HdSearch_ViewBinding(HdSearch target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HdSearch_ViewBinding(final HdSearch target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException if the id is absent from source or the view is not
    // a ListView. The quoted text names the field in that message.
    target.Hd_listviews = Utils.findRequiredViewAsType(source, R.id.Hd_listviews, "field 'Hd_listviews'", ListView.class);
    target.mHd_Refresh = Utils.findRequiredViewAsType(source, R.id.mHd_Refresh, "field 'mHd_Refresh'", PullToRefreshScrollView.class);
    target.mHdLin = Utils.findRequiredViewAsType(source, R.id.mHdLin, "field 'mHdLin'", LinearLayout.class);
    target.mHdLsa = Utils.findRequiredViewAsType(source, R.id.mHdLsa, "field 'mHdLsa'", LinearLayout.class);
    target.mHdBase = Utils.findRequiredViewAsType(source, R.id.mHdBase, "field 'mHdBase'", FrameLayout.class);
    // Lookup without a cast, because mHdView is typed as plain View. The same view serves as both
    // the field and the click source.
    view = Utils.findRequiredView(source, R.id.mHdView, "field 'mHdView' and method 'onclick'");
    target.mHdView = view;
    mHdViewClickView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onclick once. All
    // four click sources call the same onclick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mhdNull = Utils.findRequiredViewAsType(source, R.id.mhdNull, "field 'mhdNull'", TextView.class);
    target.mHdEditText_search = Utils.findRequiredViewAsType(source, R.id.mHdEditText_search, "field 'mHdEditText_search'", EditText.class);
    target.mIv_jiage = Utils.findRequiredViewAsType(source, R.id.mIv_jiage, "field 'mIv_jiage'", ImageView.class);
    target.mIv_Ssjiage = Utils.findRequiredViewAsType(source, R.id.mIv_Ssjiage, "field 'mIv_Ssjiage'", ImageView.class);
    target.Quanbufenlei = Utils.findRequiredViewAsType(source, R.id.Quanbufenlei, "field 'Quanbufenlei'", TextView.class);
    target.mTv_jiage = Utils.findRequiredViewAsType(source, R.id.mTv_jiage, "field 'mTv_jiage'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
    target.mSNumber = Utils.findRequiredViewAsType(source, R.id.mSNumber, "field 'mSNumber'", TextView.class);
    target.mHdImg = Utils.findRequiredViewAsType(source, R.id.mHdImg, "field 'mHdImg'", ImageView.class);
    // The message mentions only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.mSBlack, "method 'onclick'");
    mSBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSsCLass, "method 'onclick'");
    mSsCLassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSsJiage, "method 'onclick'");
    mSsJiageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Throws if called twice. Must run on the UI thread, since it touches views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HdSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.Hd_listviews = null;
    target.mHd_Refresh = null;
    target.mHdLin = null;
    target.mHdLsa = null;
    target.mHdBase = null;
    target.mHdView = null;
    target.mhdNull = null;
    target.mHdEditText_search = null;
    target.mIv_jiage = null;
    target.mIv_Ssjiage = null;
    target.Quanbufenlei = null;
    target.mTv_jiage = null;
    target.mTime = null;
    target.mSNumber = null;
    target.mHdImg = null;

    // The anonymous listeners capture target, so removing them stops these views from holding the
    // activity after unbind.
    mHdViewClickView.setOnClickListener(null);
    mHdViewClickView = null;
    mSBlackClickView.setOnClickListener(null);
    mSBlackClickView = null;
    mSsCLassClickView.setOnClickListener(null);
    mSsCLassClickView = null;
    mSsJiageClickView.setOnClickListener(null);
    mSsJiageClickView = null;
  }
}
