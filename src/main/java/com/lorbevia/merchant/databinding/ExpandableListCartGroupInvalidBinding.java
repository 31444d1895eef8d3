/*
 * Inflates expandable_list_cart_group_invalid and binds two TextViews, tvClear and tvName, under a
 * LinearLayout root. It has the same shape as ExpandableListCartGroupBinding, except that a
 * TextView tvClear replaces the ImageView ivCheck. Both inflate overloads end in bind, the only
 * caller of the private constructor.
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

public final class ExpandableListCartGroupInvalidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvName;

  private ExpandableListCartGroupInvalidBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClear, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvClear = tvClear;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListCartGroupInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListCartGroupInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflated root is what reaches bind.
    View root = inflater.inflate(R.layout.expandable_list_cart_group_invalid, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListCartGroupInvalidBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // tvClear is looked up first, so with both IDs absent the exception reports tvClear.
      id = R.id.tvClear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ExpandableListCartGroupInvalidBinding((LinearLayout) rootView, tvClear, tvName);
    }
    // id holds the lookup that failed. getResourceName gives its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
