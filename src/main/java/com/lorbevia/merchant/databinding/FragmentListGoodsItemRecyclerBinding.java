/*
 * Wraps the fragment_list_goods_item_recycler layout, a LinearLayout root holding one RecyclerView
 * with ID item_recycler. inflate builds and optionally attaches the tree. bind finds the
 * RecyclerView, throwing with its resource name if it is absent, before building the binding.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class FragmentListGoodsItemRecyclerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemRecycler;

  private FragmentListGoodsItemRecyclerBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView itemRecycler) {
    this.rootView = rootView;
    this.itemRecycler = itemRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListGoodsItemRecyclerBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot() to a container, and the root's layout_
    // attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListGoodsItemRecyclerBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Never attaches during inflation, so the root comes back directly. Attaching relies on
    // addView and a non-null parent.
    final View root =
        inflater.inflate(R.layout.fragment_list_goods_item_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListGoodsItemRecyclerBinding bind(@NonNull final View rootView) {
    // Look up the required view; if it is missing, break out to the error below.
    int id;
    missingId: {
      id = R.id.item_recycler;
      final RecyclerView itemRecycler = rootView.findViewById(id);
      if (itemRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here.
      return new FragmentListGoodsItemRecyclerBinding((LinearLayout) rootView, itemRecycler);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
