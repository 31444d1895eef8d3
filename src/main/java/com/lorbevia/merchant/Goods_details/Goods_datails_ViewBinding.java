/*
 * Connects a Goods_datails screen to its layout. The constructor looks up each required view by
 * resource id, stores it in the target's fields, and sends clicks on four views to the target's
 * single onClick method. Those four clickable views are also kept here so that unbind can detach
 * their listeners later. The binding must be built after the target's content view exists, and
 * unbound at most once. unbind clears the target's view fields and the held views in the same
 * pass.
 */
package com.lorbevia.merchant.Goods_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.Banner.BannerLayout;
import com.lorbevia.merchant.R;

public class Goods_datails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private Goods_datails target;

  /**
   * Views held only so unbind can remove their click listeners; the last three have no matching
   * field on the target.
   */
  private View mNextBasketView;

  private View mGoodsShare2View;

  private View mIcon2View;

  private View mDianpuLinView;

  @UiThread
  public Goods_datails_ViewBinding(Goods_datails target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Goods_datails_ViewBinding(final Goods_datails target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or, for typed lookups, when the view has
    // another class, with the quoted description naming the field in the message.
    target.mGoods_Title = Utils.findRequiredViewAsType(source, R.id.mGoods_Title, "field 'mGoods_Title'", TextView.class);
    target.mGoods_Guige = Utils.findRequiredViewAsType(source, R.id.mGoods_Guige, "field 'mGoods_Guige'", TextView.class);
    target.mGoods_Money = Utils.findRequiredViewAsType(source, R.id.mGoods_Money, "field 'mGoods_Money'", TextView.class);
    // The field recycler is bound to the view with id recycler1, as a BannerLayout.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler'", BannerLayout.class);
    view = Utils.findRequiredView(source, R.id.mNext_Basket, "field 'mNext_Basket' and method 'onClick'");
    target.mNext_Basket = Utils.castView(view, R.id.mNext_Basket, "field 'mNext_Basket'", TextView.class);
    mNextBasketView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, then forwards
    // the view so onClick can tell which of the four views was tapped by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFenQishou = Utils.findRequiredViewAsType(source, R.id.mFenQishou, "field 'mFenQishou'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.mCount, "field 'mCount'", TextView.class);
    target.mDpName = Utils.findRequiredViewAsType(source, R.id.mDpName, "field 'mDpName'", TextView.class);
    target.mGoods_Jiaobiao = Utils.findRequiredViewAsType(source, R.id.mGoods_Jiaobiao, "field 'mGoods_Jiaobiao'", TextView.class);
    target.mProCount = Utils.findRequiredViewAsType(source, R.id.mProCount, "field 'mProCount'", TextView.class);
    target.mGoods_Gridview = Utils.findRequiredViewAsType(source, R.id.mGoods_Gridview, "field 'mGoods_Gridview'", GridView.class);
    target.mGoods_Listview = Utils.findRequiredViewAsType(source, R.id.mGoods_Listview, "field 'mGoods_Listview'", ListView.class);
    // Bound for its click only; the target keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.mGoods_Share2, "method 'onClick'");
    mGoodsShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIcon2, "method 'onClick'");
    mIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDianpuLin, "method 'onClick'");
    mDianpuLinView = view;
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
    Goods_datails target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoods_Title = null;
    target.mGoods_Guige = null;
    target.mGoods_Money = null;
    target.recycler = null;
    target.mNext_Basket = null;
    target.mFenQishou = null;
    target.mCount = null;
    target.mDpName = null;
    target.mGoods_Jiaobiao = null;
    target.mProCount = null;
    target.mGoods_Gridview = null;
    target.mGoods_Listview = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which in turn hold the target.
    mNextBasketView.setOnClickListener(null);
    mNextBasketView = null;
    mGoodsShare2View.setOnClickListener(null);
    mGoodsShare2View = null;
    mIcon2View.setOnClickListener(null);
    mIcon2View = null;
    mDianpuLinView.setOnClickListener(null);
    mDianpuLinView = null;
  }
}
