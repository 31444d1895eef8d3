/*
 * Binding happens in the constructor: header_l gets only a click listener that calls
 * target.onClick and no field, while the pager and the container are looked up by type straight
 * into target's fields. unbind clears both fields and the listener, and it throws if run twice.
 */
package com.lorbevia.merchant.Member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

/** Connects MEmDetails's 2 view fields and the clicks of header_l to its layout, as ButterKnife.bind does. */
public class MEmDetails_ViewBinding implements Unbinder {
  private MEmDetails target;

  private View view_header_l;

  @UiThread
  public MEmDetails_ViewBinding(MEmDetails target) {
    // Roots the lookup at the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MEmDetails_ViewBinding(final MEmDetails target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_l, "method 'onClick'");
    // Kept only so that unbind can remove the listener.
    view_header_l = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MEmDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ll_container = null;

    view_header_l.setOnClickListener(null);
    view_header_l = null;
  }
}
