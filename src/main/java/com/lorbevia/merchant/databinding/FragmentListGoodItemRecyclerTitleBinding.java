/*
 * Wraps the small layout fragment_list_good_item_recycler_title, whose LinearLayout root contains
 * one TextView with ID item_recycler_title. inflate builds and optionally attaches the tree, then
 * bind finds that TextView and constructs the binding, throwing if it is absent.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class FragmentListGoodItemRecyclerTitleBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRecyclerTitle;

  private FragmentListGoodItemRecyclerTitleBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView itemRecyclerTitle) {
    this.rootView = rootView;
    this.itemRecyclerTitle = itemRecyclerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListGoodItemRecyclerTitleBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListGoodItemRecyclerTitleBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root is returned. A parent only supplies
    // LayoutParams, and attachToParent true needs a non-null parent.
    final View root =
        inflater.inflate(R.layout.fragment_list_good_item_recycler_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListGoodItemRecyclerTitleBinding bind(@NonNull final View rootView) {
    // Look up the required view; if it is missing, break out to the error below.
    int id;
    missingId: {
      // The snake_case resource ID item_recycler_title maps to the camelCase field
      // itemRecyclerTitle.
      id = R.id.item_recycler_title;
      final TextView itemRecyclerTitle = rootView.findViewById(id);
      if (itemRecyclerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentListGoodItemRecyclerTitleBinding((LinearLayout) rootView,
          itemRecyclerTitle);
    }
    // Reports the resource name of the missing ID in the NullPointerException message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
