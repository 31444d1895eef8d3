/*
 * Connects the activity's view fields to the views with matching ids, and fails at once if any
 * view is missing or of another type. The one-argument constructor searches the window's decor
 * view, so the content view has to be set before it runs. unbind nulls every field and may be
 * called only once; a second call throws.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class Application_return_ViewBinding implements Unbinder {
  private Application_return target;

  @UiThread
  public Application_return_ViewBinding(Application_return target) {
    // The decor view contains the content set by setContentView, so every id below must be in that
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Application_return_ViewBinding(Application_return target, View source) {
    this.target = target;

    // Throws when the id is not found or the view is not of the given class; the quoted field name
    // goes into the error message.
    target.mAppListview = Utils.findRequiredViewAsType(source, R.id.mAppListview, "field 'mAppListview'", ListView.class);
    target.mAppRefres = Utils.findRequiredViewAsType(source, R.id.mAppRefres, "field 'mAppRefres'", PullToRefreshScrollView.class);
    target.store_che = Utils.findRequiredViewAsType(source, R.id.store_che, "field 'store_che'", CheckBox.class);
    target.mApp_Submit = Utils.findRequiredViewAsType(source, R.id.mApp_Submit, "field 'mApp_Submit'", TextView.class);
    target.mQuxiao = Utils.findRequiredViewAsType(source, R.id.mQuxiao, "field 'mQuxiao'", TextView.class);
    target.mAppBlack = Utils.findRequiredViewAsType(source, R.id.mAppBlack, "field 'mAppBlack'", ImageView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.mOrderNo, "field 'mOrderNo'", TextView.class);
    target.mRemaks = Utils.findRequiredViewAsType(source, R.id.mRemaks, "field 'mRemaks'", EditText.class);
    target.mTypeShow = Utils.findRequiredViewAsType(source, R.id.mTypeShow, "field 'mTypeShow'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Application_return target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a later call fail the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.mAppListview = null;
    target.mAppRefres = null;
    target.store_che = null;
    target.mApp_Submit = null;
    target.mQuxiao = null;
    target.mAppBlack = null;
    target.mOrderNo = null;
    target.mRemaks = null;
    target.mTypeShow = null;
    target.mTvName = null;
  }
}
