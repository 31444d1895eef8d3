/*
 * Connects Feedback's view fields to the views with matching ids, and sends clicks on the phone
 * text and the submit button to Feedback.onclick through debouncing listeners. The constructor
 * performs the binding; unbind reverses it by nulling the fields and detaching both click
 * listeners.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class Feedback_ViewBinding implements Unbinder {
  private Feedback target;

  private View view2131624251;

  private View view2131624256;

  @UiThread
  public Feedback_ViewBinding(Feedback target) {
    // Binds against the whole window content, so every id is searched from the decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Feedback_ViewBinding(final Feedback target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view is absent or has another type, and the message names the
    // field.
    target.mFeedGridView = Utils.findRequiredViewAsType(source, R.id.mFeedGridView, "field 'mFeedGridView'", GridView.class);
    target.recyclerViews = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'recyclerViews'", RecyclerView.class);
    // This view is both a field and a click source, so it is looked up once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.mShowMobile, "field 'mShowMobile' and method 'onclick'");
    target.mShowMobile = Utils.castView(view, R.id.mShowMobile, "field 'mShowMobile'", TextView.class);
    view2131624251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mFeedContent = Utils.findRequiredViewAsType(source, R.id.mFeedContent, "field 'mFeedContent'", EditText.class);
    target.mSrCount = Utils.findRequiredViewAsType(source, R.id.mSrCount, "field 'mSrCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTijiao, "method 'onclick'");
    view2131624256 = view;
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
    Feedback target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedGridView = null;
    target.recyclerViews = null;
    target.mShowMobile = null;
    target.mFeedContent = null;
    target.mSrCount = null;

    // Listeners are removed so the views no longer reference the activity through them.
    view2131624251.setOnClickListener(null);
    view2131624251 = null;
    view2131624256.setOnClickListener(null);
    view2131624256 = null;
  }
}
