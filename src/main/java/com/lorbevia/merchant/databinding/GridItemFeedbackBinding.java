/*
 * Abstract data-binding base for a grid cell showing one FeedbackModel: it exposes a single
 * TextView and keeps the bound model in mItem, which a subclass updates. The inflate and bind
 * overloads all resolve to inflateInternal or bind with R.layout.grid_item_feedback, and the
 * variants without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.base.adapter.grid.model.FeedbackModel;

public abstract class GridItemFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Set through setItem so that the subclass can mark it dirty and request a rebind; a direct
   * write does not refresh tvName.
   */
  @Bindable
  protected FeedbackModel mItem;

  protected GridItemFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * Abstract because the rebind bookkeeping lives in the concrete subclass.
   */
  public abstract void setItem(@Nullable FeedbackModel item);

  @Nullable
  public FeedbackModel getItem() {
    return mItem;
  }

  @NonNull
  public static GridItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridItemFeedbackBinding>inflateInternal(inflater, R.layout.grid_item_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static GridItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridItemFeedbackBinding>inflateInternal(inflater, R.layout.grid_item_feedback, null, false, component);
  }

  /**
   * view must be the root of an inflated grid_item_feedback layout, because the binding is
   * resolved by that layout id.
   */
  public static GridItemFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridItemFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridItemFeedbackBinding)bind(component, view, R.layout.grid_item_feedback);
  }
}
