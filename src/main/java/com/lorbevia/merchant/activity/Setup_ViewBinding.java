/*
 * Wires the Setup screen's six clickable views and four view fields to its layout. Every click
 * goes through a debounced listener to the activity's single onClicks method, which receives the
 * tapped view. mLin_Clean, mGo_Binding and mUpload are found once and serve both as a LinearLayout
 * field and as a click source. mMessage is only a field. mUs, mUpdata_pwd and mPwd_updata only
 * take clicks. unbind undoes all of it once; a second call throws.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

/** Connects Setup's 4 view fields and the clicks of mLin_Clean+mUs+mGo_Binding+mUpload+mUpdata_pwd+mPwd_updata to its layout, as ButterKnife.bind does. */
public class Setup_ViewBinding implements Unbinder {
  private Setup target;

  private View view_mLin_Clean;
  private View view_mUs;
  private View view_mGo_Binding;
  private View view_mUpload;
  private View view_mUpdata_pwd;
  private View view_mPwd_updata;

  @UiThread
  public Setup_ViewBinding(Setup target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Setup_ViewBinding(final Setup target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click; castView throws if the view found is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.mLin_Clean, "field 'mLin_Clean' and method 'onClicks'");
    target.mLin_Clean = Utils.castView(view, R.id.mLin_Clean, "field 'mLin_Clean'", LinearLayout.class);
    view_mLin_Clean = view;
    // The listener is debounced, so a second tap arriving before the first has been handled is
    // dropped; each click hands the tapped view to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // mUs, mUpdata_pwd and mPwd_updata get only a listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.mUs, "method 'onClicks'");
    view_mUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGo_Binding, "field 'mGo_Binding' and method 'onClicks'");
    target.mGo_Binding = Utils.castView(view, R.id.mGo_Binding, "field 'mGo_Binding'", LinearLayout.class);
    view_mGo_Binding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUpload, "field 'mUpload' and method 'onClicks'");
    target.mUpload = Utils.castView(view, R.id.mUpload, "field 'mUpload'", LinearLayout.class);
    view_mUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUpdata_pwd, "method 'onClicks'");
    view_mUpdata_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPwd_updata, "method 'onClicks'");
    view_mPwd_updata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // mMessage is only a field and takes no clicks.
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.mMessage, "field 'mMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Setup target = this.target;
    // With target already null, a repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields the constructor assigned are nulled; the six stored views then drop
    // their listeners so they no longer reach the activity.
    target.mGo_Binding = null;
    target.mLin_Clean = null;
    target.mMessage = null;
    target.mUpload = null;

    view_mLin_Clean.setOnClickListener(null);
    view_mLin_Clean = null;
    view_mUs.setOnClickListener(null);
    view_mUs = null;
    view_mGo_Binding.setOnClickListener(null);
    view_mGo_Binding = null;
    view_mUpload.setOnClickListener(null);
    view_mUpload = null;
    view_mUpdata_pwd.setOnClickListener(null);
    view_mUpdata_pwd = null;
    view_mPwd_updata.setOnClickListener(null);
    view_mPwd_updata = null;
  }
}
