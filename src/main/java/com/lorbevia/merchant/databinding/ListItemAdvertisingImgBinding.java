/*
 * Binding contract for the advertising-image list row. It exposes the row's single ImageView as
 * img and holds the ContentItem bound under the item variable. The static inflate overloads build
 * the view from list_item_advertising_img, and the bind overloads attach to a view that is already
 * inflated. Each overload without a component fetches DataBindingUtil's default component and
 * forwards to its deprecated counterpart, which does the work. Subclasses supply setItem.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.content.result.item.content.ContentItem;

public abstract class ListItemAdvertisingImgBinding extends ViewDataBinding {

   @NonNull
   public final ImageView img;
   @Bindable
   protected ContentItem mItem;

   protected ListItemAdvertisingImgBinding(Object _bindingComponent, View _root,
       int _localFieldCount, ImageView img) {
      super(_bindingComponent, _root, _localFieldCount);
      this.img = img;
   }

   public abstract void setItem(@Nullable ContentItem item);

   @Nullable
   public ContentItem getItem() {
      return mItem;
   }

   @NonNull
   public static ListItemAdvertisingImgBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToParent) {
      return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemAdvertisingImgBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
      // With attachToParent false, root only supplies layout parameters, and the caller must add
      // the returned root view to a parent itself.
      return ViewDataBinding.<ListItemAdvertisingImgBinding>inflateInternal(inflater, R.layout.list_item_advertising_img, root, attachToParent, component);
   }

   @NonNull
   public static ListItemAdvertisingImgBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemAdvertisingImgBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // No parent is given, so the root view gets no parent layout parameters.
      return ViewDataBinding.<ListItemAdvertisingImgBinding>inflateInternal(inflater, R.layout.list_item_advertising_img, null, false, component);
   }

   @NonNull
   public static ListItemAdvertisingImgBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemAdvertisingImgBinding bind(@NonNull View view, @Nullable Object component) {
      // The returned binding has this type only when view is the root of
      // list_item_advertising_img.
      return (ListItemAdvertisingImgBinding)bind(component, view, R.layout.list_item_advertising_img);
   }
}
