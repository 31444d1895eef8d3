/*
 * Binds the views of a MemBer screen to its fields, wires two views to its onclick method, and
 * undoes both in unbind. Each constructor looks up every view by id inside the source view, which
 * for the one-argument form is the window's decor view; the lookup throws if a view is missing or
 * has a different type. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind can run only once, since it clears target first and a second call throws
 * IllegalStateException.
 */
package com.lorbevia.merchant.Member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class MemBer_ViewBinding implements Unbinder {
  /**
   * The screen that receives the bindings; null after unbind, which marks the bindings as cleared.
   */
  private MemBer target;

  /**
   * Holds the header_mem view so unbind can remove its click listener.
   */
  private View view2131624325;

  /**
   * Holds the mMem_name view so unbind can remove its click listener.
   */
  private View view2131624334;

  @UiThread
  public MemBer_ViewBinding(MemBer target) {
    // The decor view covers the whole window, so every id is searched across the full screen
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemBer_ViewBinding(final MemBer target, View source) {
    this.target = target;

    View view;
    target.mMemGridview = Utils.findRequiredViewAsType(source, R.id.mMemGridview, "field 'mMemGridview'", GridView.class);
    target.mMemImg = Utils.findRequiredViewAsType(source, R.id.mMemImg, "field 'mMemImg'", ImageView.class);
    target.mMemImg1 = Utils.findRequiredViewAsType(source, R.id.mMemImg1, "field 'mMemImg1'", ImageView.class);
    target.mMemText = Utils.findRequiredViewAsType(source, R.id.mMemText, "field 'mMemText'", TextView.class);
    target.mMemText1 = Utils.findRequiredViewAsType(source, R.id.mMemText1, "field 'mMemText1'", TextView.class);
    target.mBerImg = Utils.findRequiredViewAsType(source, R.id.mBerImg, "field 'mBerImg'", ImageView.class);
    target.mBerYxq = Utils.findRequiredViewAsType(source, R.id.mBerYxq, "field 'mBerYxq'", TextView.class);
    target.mBerName = Utils.findRequiredViewAsType(source, R.id.mBerName, "field 'mBerName'", TextView.class);
    target.mNextImg = Utils.findRequiredViewAsType(source, R.id.mNextImg, "field 'mNextImg'", ImageView.class);
    target.mDqImg = Utils.findRequiredViewAsType(source, R.id.mDqImg, "field 'mDqImg'", ImageView.class);
    target.mAmountlimit = Utils.findRequiredViewAsType(source, R.id.mAmountlimit, "field 'mAmountlimit'", TextView.class);
    target.mTradelimit = Utils.findRequiredViewAsType(source, R.id.mTradelimit, "field 'mTradelimit'", TextView.class);
    target.mTradelimit1 = Utils.findRequiredViewAsType(source, R.id.mTradelimit1, "field 'mTradelimit1'", TextView.class);
    target.mStrZs = Utils.findRequiredViewAsType(source, R.id.mStrZs, "field 'mStrZs'", FrameLayout.class);
    target.mStrweimanji = Utils.findRequiredViewAsType(source, R.id.mStrweimanji, "field 'mStrweimanji'", FrameLayout.class);
    target.mStrwLayout = Utils.findRequiredViewAsType(source, R.id.mStrwLayout, "field 'mStrwLayout'", LinearLayout.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.mTvOne, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.mTvTwo, "field 'mTvTwo'", TextView.class);
    target.mBerXd = Utils.findRequiredViewAsType(source, R.id.mBerXd, "field 'mBerXd'", TextView.class);
    target.mBerXd1 = Utils.findRequiredViewAsType(source, R.id.mBerXd1, "field 'mBerXd1'", TextView.class);
    target.mBerDay = Utils.findRequiredViewAsType(source, R.id.mBerDay, "field 'mBerDay'", TextView.class);
    target.mBerDay1 = Utils.findRequiredViewAsType(source, R.id.mBerDay1, "field 'mBerDay1'", TextView.class);
    target.mZsContent = Utils.findRequiredViewAsType(source, R.id.mZsContent, "field 'mZsContent'", TextView.class);
    target.mAmountlimit1 = Utils.findRequiredViewAsType(source, R.id.mAmountlimit1, "field 'mAmountlimit1'", TextView.class);
    // Both clickable views call the same target.onclick, which has to tell them apart by view id;
    // the debouncing listener drops a second click that arrives too soon after the first.
    view = Utils.findRequiredView(source, R.id.header_mem, "method 'onclick'");
    view2131624325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMem_name, "method 'onclick'");
    view2131624334 = view;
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
    MemBer target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemGridview = null;
    target.mMemImg = null;
    target.mMemImg1 = null;
    target.mMemText = null;
    target.mMemText1 = null;
    target.mBerImg = null;
    target.mBerYxq = null;
    target.mBerName = null;
    target.mNextImg = null;
    target.mDqImg = null;
    target.mAmountlimit = null;
    target.mTradelimit = null;
    target.mTradelimit1 = null;
    target.mStrZs = null;
    target.mStrweimanji = null;
    target.mStrwLayout = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mBerXd = null;
    target.mBerXd1 = null;
    target.mBerDay = null;
    target.mBerDay1 = null;
    target.mZsContent = null;
    target.mAmountlimit1 = null;

    // Listeners are removed before the view fields are nulled, because afterwards these views can
    // no longer be reached to detach them.
    view2131624325.setOnClickListener(null);
    view2131624325 = null;
    view2131624334.setOnClickListener(null);
    view2131624334 = null;
  }
}
