/*
 * Abstract binding for the list_item_red_packet row layout: it keeps final references to eight
 * named views of one inflated row, three containers and five content views, and a bindable
 * RecordsItem item. The inflate overloads build a fresh tree from that layout, and the bind
 * overloads wrap a tree that is already inflated. The overloads without a component fall back to
 * DataBindingUtil's default component, so every path ends in inflateInternal or ViewDataBinding's
 * bind with this layout id. The subclass implements setItem and pushes the item's data into the
 * views.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.packet.result.item.RecordsItem;

public abstract class ListItemRedPacketBinding extends ViewDataBinding {
  /**
   * clLeft is declared as a LinearLayout, while clRight and clTop are ConstraintLayouts; casts in
   * the subclass must follow these types.
   */
  @NonNull
  public final LinearLayout clLeft;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRight;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTop;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToUse;

  /**
   * Bindable field behind getItem; the subclass writes it in setItem and reads it when it binds.
   */
  @Bindable
  protected RecordsItem mItem;

  /**
   * Stores the eight views resolved by the subclass in this parameter order; _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected ListItemRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clLeft, androidx.constraintlayout.widget.ConstraintLayout clRight,
      androidx.constraintlayout.widget.ConstraintLayout clTop, ImageView ivStatus, TextView tvDesc,
      TextView tvPrice, TextView tvTime, TextView tvToUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.clTop = clTop;
    this.ivStatus = ivStatus;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvToUse = tvToUse;
  }

  /**
   * The subclass decides how a new item is marked for rebinding.
   */
  public abstract void setItem(@Nullable RecordsItem item);

  /**
   * Returns the item last stored by setItem, or null before that.
   */
  @Nullable
  public RecordsItem getItem() {
    return mItem;
  }

  /**
   * As with LayoutInflater, root gives layout parameters, and attachToRoot decides whether the new
   * tree is added to it.
   */
  @NonNull
  public static ListItemRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemRedPacketBinding>inflateInternal(inflater, R.layout.list_item_red_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching, so the row's root gets no layout parameters from
   * a parent.
   */
  @Deprecated
  @NonNull
  public static ListItemRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemRedPacketBinding>inflateInternal(inflater, R.layout.list_item_red_packet, null, false, component);
  }

  public static ListItemRedPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from list_item_red_packet and casts the result of
   * ViewDataBinding's bind to this type.
   */
  @Deprecated
  public static ListItemRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemRedPacketBinding)bind(component, view, R.layout.list_item_red_packet);
  }
}
