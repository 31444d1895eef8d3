/*
 * Binds the Parameter activity's views and sends clicks from mLine, mParView, ParBlack and mCSp to
 * its onClick method. The constructor looks up every view in source, casting where the field has a
 * specific type, and attaches a debouncing listener to each click source. unbind reverses this
 * once, nulling the activity's fields and detaching the listeners kept in this binder's four
 * fields. The activity's fields are usable only between those two calls.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class Parameter_ViewBinding implements Unbinder {
  private Parameter target;

  /**
   * Kept so unbind can clear listeners; ParBlack and mCSp exist only here, not on the activity.
   */
  private View mLineClickView;

  private View mParViewClickView;

  private View ParBlackClickView;

  private View mCSpClickView;

  @UiThread
  public Parameter_ViewBinding(Parameter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Parameter_ViewBinding(final Parameter target, View source) {
    this.target = target;

    View view;
    // Field name and id differ: the layout must contain R.id.mParPullTo, and renaming either side
    // alone breaks the lookup.
    target.mParRefreshView = Utils.findRequiredViewAsType(source, R.id.mParPullTo, "field 'mParRefreshView'", PullToRefreshScrollView.class);
    target.mParListview = Utils.findRequiredViewAsType(source, R.id.mParListview, "field 'mParListview'", ListView.class);
    // Shared lookup for click and field; castView throws IllegalStateException if mLine is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.mLine, "field 'mLine' and method 'onClick'");
    target.mLine = Utils.castView(view, R.id.mLine, "field 'mLine'", LinearLayout.class);
    mLineClickView = view;
    // Debouncing drops rapid repeat taps, so onClick sees a fast double tap once. Every click
    // source passes its own view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStrBase = Utils.findRequiredViewAsType(source, R.id.mStrBase, "field 'mStrBase'", LinearLayout.class);
    // No cast, because mParView is a plain View.
    view = Utils.findRequiredView(source, R.id.mParView, "field 'mParView' and method 'onClick'");
    target.mParView = view;
    mParViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodsNameClass = Utils.findRequiredViewAsType(source, R.id.mGoodsNameClass, "field 'mGoodsNameClass'", TextView.class);
    target.mGongyings = Utils.findRequiredViewAsType(source, R.id.mGongyings, "field 'mGongyings'", TextView.class);
    target.mZje = Utils.findRequiredViewAsType(source, R.id.mZje, "field 'mZje'", TextView.class);
    target.mParData1 = Utils.findRequiredViewAsType(source, R.id.mParData1, "field 'mParData1'", TextView.class);
    target.mParData2 = Utils.findRequiredViewAsType(source, R.id.mParData2, "field 'mParData2'", TextView.class);
    // Id case differs from the field (mParZ versus mParz); the lookup goes by the id.
    target.mParz = Utils.findRequiredViewAsType(source, R.id.mParZ, "field 'mParz'", TextView.class);
    target.mXiaoji = Utils.findRequiredViewAsType(source, R.id.mXiaoji, "field 'mXiaoji'", TextView.class);
    target.mPArNull = Utils.findRequiredViewAsType(source, R.id.mPArNull, "field 'mPArNull'", TextView.class);
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", LinearLayout.class);
    target.mParLin = Utils.findRequiredViewAsType(source, R.id.mParLin, "field 'mParLin'", LinearLayout.class);
    target.mParLin2 = Utils.findRequiredViewAsType(source, R.id.mParLin2, "field 'mParLin2'", LinearLayout.class);
    target.mRedMoney = Utils.findRequiredViewAsType(source, R.id.mRedMoney, "field 'mRedMoney'", TextView.class);
    // Only the listener is bound; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.ParBlack, "method 'onClick'");
    ParBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCSp, "method 'onClick'");
    mCSpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Parameter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParRefreshView = null;
    target.mParListview = null;
    target.mLine = null;
    target.mStrBase = null;
    target.mParView = null;
    target.mGoodsNameClass = null;
    target.mGongyings = null;
    target.mZje = null;
    target.mParData1 = null;
    target.mParData2 = null;
    target.mParz = null;
    target.mXiaoji = null;
    target.mPArNull = null;
    target.rlayout = null;
    target.mParLin = null;
    target.mParLin2 = null;
    target.mRedMoney = null;

    // Detaching matters because each listener captured target; otherwise the views would keep the
    // activity reachable.
    mLineClickView.setOnClickListener(null);
    mLineClickView = null;
    mParViewClickView.setOnClickListener(null);
    mParViewClickView = null;
    ParBlackClickView.setOnClickListener(null);
    ParBlackClickView = null;
    mCSpClickView.setOnClickListener(null);
    mCSpClickView = null;
  }
}
