/*
 * Takes the activity's decor view or a given root, finds seven required views by id and stores
 * them in the activity's fields; four of them also send clicks to the activity's onclick. Those
 * four views are also kept here so unbind can detach their listeners. unbind works once: it clears
 * the activity's fields and the listeners and drops the activity, and a second call throws.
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

/** Connects BandBank's 7 view fields and the clicks of mBank_o+mCN_area+mCN_area2+mBank_f to its layout, as ButterKnife.bind does. */
public class BandBank_ViewBinding implements Unbinder {
  private BandBank target;

  private View view_mBank_o;
  private View view_mCN_area;
  private View view_mCN_area2;
  private View view_mBank_f;

  @UiThread
  public BandBank_ViewBinding(BandBank target) {
    // The decor view is the window's root, so this constructor works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandBank_ViewBinding(final BandBank target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method from this text;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.mBank_o, "field 'mBank_o' and method 'onclick'");
    target.mBank_o = Utils.castView(view, R.id.mBank_o, "field 'mBank_o'", TextView.class);
    view_mBank_o = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any debounced
    // view until the main thread runs its next posted task, so a double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCN_area, "field 'mCN_area' and method 'onclick'");
    target.mCN_area = Utils.castView(view, R.id.mCN_area, "field 'mCN_area'", TextView.class);
    view_mCN_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCN_area2, "field 'mCN_area2' and method 'onclick'");
    target.mCN_area2 = Utils.castView(view, R.id.mCN_area2, "field 'mCN_area2'", TextView.class);
    view_mCN_area2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBank_f, "field 'mBank_f' and method 'onclick'");
    target.mBank_f = Utils.castView(view, R.id.mBank_f, "field 'mBank_f'", TextView.class);
    view_mBank_f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mBank_Code = Utils.findRequiredViewAsType(source, R.id.mBank_Code, "field 'mBank_Code'", TextView.class);
    target.mLin_layout = Utils.findRequiredViewAsType(source, R.id.mLin_layout, "field 'mLin_layout'", LinearLayout.class);
    target.mBank_Name = Utils.findRequiredViewAsType(source, R.id.mBank_Name, "field 'mBank_Name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandBank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBank_Code = null;
    target.mBank_o = null;
    target.mCN_area = null;
    target.mCN_area2 = null;
    target.mBank_f = null;
    target.mLin_layout = null;
    target.mBank_Name = null;

    // Each listener holds the activity through target, so removing it frees the views of that
    // reference.
    view_mBank_o.setOnClickListener(null);
    view_mBank_o = null;
    view_mCN_area.setOnClickListener(null);
    view_mCN_area = null;
    view_mCN_area2.setOnClickListener(null);
    view_mCN_area2 = null;
    view_mBank_f.setOnClickListener(null);
    view_mBank_f = null;
  }
}
