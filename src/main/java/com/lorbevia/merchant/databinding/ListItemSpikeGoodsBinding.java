/*
 * Declares the data-binding base for a list row that shows one goods item, exposing the row's
 * image and three text views plus the bindable goods variable whose rendering a subclass
 * implements. The inflate methods build an instance from the list_item_spike_goods layout, and the
 * bind methods wrap a view that already exists. The overloads without a component pass the default
 * binding component to the deprecated overloads that take one.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.content.result.item.activity.SupProductVOSItem;

public abstract class ListItemSpikeGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView spec;

  /**
   * Holds the last value given to setGoods; getGoods returns it and the subclass's binding pass
   * reads it to fill the text views.
   */
  @Bindable
  protected SupProductVOSItem mGoods;

  protected ListItemSpikeGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView name, TextView price, TextView spec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.name = name;
    this.price = price;
    this.spec = spec;
  }

  /**
   * The implementing subclass stores the item, marks it dirty and schedules a rebind, so views
   * change on the next binding pass rather than at once.
   */
  public abstract void setGoods(@Nullable SupProductVOSItem goods);

  @Nullable
  public SupProductVOSItem getGoods() {
    return mGoods;
  }

  @NonNull
  public static ListItemSpikeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSpikeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout parameters and the caller must add the
    // view itself.
    return ViewDataBinding.<ListItemSpikeGoodsBinding>inflateInternal(inflater, R.layout.list_item_spike_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSpikeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSpikeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSpikeGoodsBinding>inflateInternal(inflater, R.layout.list_item_spike_goods, null, false, component);
  }

  @NonNull
  public static ListItemSpikeGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSpikeGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the list_item_spike_goods layout for the cast to this type to hold.
    return (ListItemSpikeGoodsBinding)bind(component, view, R.layout.list_item_spike_goods);
  }
}
