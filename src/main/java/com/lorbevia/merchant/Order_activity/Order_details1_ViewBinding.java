/*
 * Binds the views of an Order_details1 screen into its fields and routes clicks on five of them to
 * target.onlick. The constructor looks up each view by id under the source view and assigns it.
 * For each clickable view it also keeps the View in a private field, so unbind can remove the
 * listener later. unbind reverses this by clearing every bound field and listener, and it rejects
 * a second call by checking the saved target. Lookups run at once, so the target's layout must
 * already contain these ids when the binding is built.
 */
package com.lorbevia.merchant.Order_activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class Order_details1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses this field to detect a repeated call.
   */
  private Order_details1 target;

  /**
   * Each of these five fields keeps a clicked view only so that unbind can clear its listener.
   */
  private View view2131624416;

  private View view2131624413;

  private View view2131624414;

  private View view2131624415;

  private View view2131624417;

  @UiThread
  public Order_details1_ViewBinding(Order_details1 target) {
    // With the window's decor view as the root, the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_details1_ViewBinding(final Order_details1 target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, and the quoted
    // text names the field in that error.
    target.mId_Ls = Utils.findRequiredViewAsType(source, R.id.mId_Ls, "field 'mId_Ls'", ListView.class);
    target.mOrderno = Utils.findRequiredViewAsType(source, R.id.mOrderno, "field 'mOrderno'", TextView.class);
    target.mCreateDate = Utils.findRequiredViewAsType(source, R.id.mCreateDate, "field 'mCreateDate'", TextView.class);
    target.mPaytime = Utils.findRequiredViewAsType(source, R.id.mPaytime, "field 'mPaytime'", TextView.class);
    target.morder_Price = Utils.findRequiredViewAsType(source, R.id.morder_Price, "field 'morder_Price'", TextView.class);
    target.mPay_Price = Utils.findRequiredViewAsType(source, R.id.mPay_Price, "field 'mPay_Price'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.mPayType, "field 'mPayType'", TextView.class);
    target.morder_Name = Utils.findRequiredViewAsType(source, R.id.morder_Name, "field 'morder_Name'", TextView.class);
    target.morder_Mobile = Utils.findRequiredViewAsType(source, R.id.morder_Mobile, "field 'morder_Mobile'", TextView.class);
    target.morder_Address = Utils.findRequiredViewAsType(source, R.id.morder_Address, "field 'morder_Address'", TextView.class);
    // The view is fetched and then cast in two steps so that the same reference can be stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.mPeihuo, "field 'mPeihuo' and method 'onlick'");
    target.mPeihuo = Utils.castView(view, R.id.mPeihuo, "field 'mPeihuo'", Button.class);
    view2131624416 = view;
    // Repeated rapid clicks are debounced before they reach onlick. All five clickable views share
    // that one method, so onlick must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFahuo, "field 'mFahuo' and method 'onlick'");
    target.mFahuo = Utils.castView(view, R.id.mFahuo, "field 'mFahuo'", Button.class);
    view2131624413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTuihuo, "field 'mTuihuo' and method 'onlick'");
    target.mTuihuo = Utils.castView(view, R.id.mTuihuo, "field 'mTuihuo'", Button.class);
    view2131624414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlick(p0);
      }
    });
    target.mLin_base = Utils.findRequiredViewAsType(source, R.id.mLin_base, "field 'mLin_base'", LinearLayout.class);
    target.mHbLin = Utils.findRequiredViewAsType(source, R.id.mHbLin, "field 'mHbLin'", LinearLayout.class);
    target.mTv_msg = Utils.findRequiredViewAsType(source, R.id.mTv_msg, "field 'mTv_msg'", TextView.class);
    target.mIv_img = Utils.findRequiredViewAsType(source, R.id.mIv_img, "field 'mIv_img'", ImageView.class);
    target.morder_Yunfei = Utils.findRequiredViewAsType(source, R.id.morder_Yunfei, "field 'morder_Yunfei'", TextView.class);
    target.mHongbao = Utils.findRequiredViewAsType(source, R.id.mHongbao, "field 'mHongbao'", TextView.class);
    // This is a TextView, yet it is wired for clicks just like the buttons.
    view = Utils.findRequiredView(source, R.id.mDhzx, "field 'mDhzx' and method 'onlick'");
    target.mDhzx = Utils.castView(view, R.id.mDhzx, "field 'mDhzx'", TextView.class);
    view2131624415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShouhuo, "field 'mShouhuo' and method 'onlick'");
    target.mShouhuo = Utils.castView(view, R.id.mShouhuo, "field 'mShouhuo'", TextView.class);
    view2131624417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlick(p0);
      }
    });
    target.mYha = Utils.findRequiredViewAsType(source, R.id.mYha, "field 'mYha'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_details1 target = this.target;
    // Calling unbind a second time fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call sees the binding as already released.
    this.target = null;

    // Nulling the bound fields stops the target from holding views after unbind.
    target.mId_Ls = null;
    target.mOrderno = null;
    target.mCreateDate = null;
    target.mPaytime = null;
    target.morder_Price = null;
    target.mPay_Price = null;
    target.mPayType = null;
    target.morder_Name = null;
    target.morder_Mobile = null;
    target.morder_Address = null;
    target.mPeihuo = null;
    target.mFahuo = null;
    target.mTuihuo = null;
    target.mLin_base = null;
    target.mHbLin = null;
    target.mTv_msg = null;
    target.mIv_img = null;
    target.morder_Yunfei = null;
    target.mHongbao = null;
    target.mDhzx = null;
    target.mShouhuo = null;
    target.mYha = null;

    // Removing each listener drops the anonymous listener's reference to the target. The stored
    // view is then released.
    view2131624416.setOnClickListener(null);
    view2131624416 = null;
    view2131624413.setOnClickListener(null);
    view2131624413 = null;
    view2131624414.setOnClickListener(null);
    view2131624414 = null;
    view2131624415.setOnClickListener(null);
    view2131624415 = null;
    view2131624417.setOnClickListener(null);
    view2131624417 = null;
  }
}
