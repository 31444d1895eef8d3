/*
 * Abstract data-binding base for a grid cell: it exposes an icon ImageView and a label TextView,
 * and keeps the bound ContentItem in mItem for a subclass to turn into view state. Every inflate
 * and bind overload resolves to inflateInternal or bind with R.layout.grid_item_activity, and the
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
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
import com.lorbevia.merchant.api.content.result.item.content.ContentItem;

public abstract class GridItemActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvIcon;

  /**
   * Written through setItem in the subclass, where the dirty flag and rebind request are raised
   * with it.
   */
  @Bindable
  protected ContentItem mItem;

  protected GridItemActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvIcon = tvIcon;
  }

  /**
   * Abstract because the dirty-flag and rebind bookkeeping happen in the concrete subclass.
   */
  public abstract void setItem(@Nullable ContentItem item);

  @Nullable
  public ContentItem getItem() {
    return mItem;
  }

  @NonNull
  public static GridItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridItemActivityBinding>inflateInternal(inflater, R.layout.grid_item_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GridItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridItemActivityBinding>inflateInternal(inflater, R.layout.grid_item_activity, null, false, component);
  }

  /**
   * view must be the root of an inflated grid_item_activity layout, since the binding is resolved
   * by that layout id.
   */
  public static GridItemActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridItemActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridItemActivityBinding)bind(component, view, R.layout.grid_item_activity);
  }
}
