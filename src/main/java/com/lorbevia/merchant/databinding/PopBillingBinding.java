/*
 * Wraps the pop_billing layout for view binding, giving typed access to its submit button, two
 * constraint containers, cancel icon, two labels, pay-type list and divider. The inflate methods
 * build the view tree and hand its root to bind. bind looks up each required view by id in a fixed
 * order and either constructs the binding or throws, naming the first id it could not find.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;

public final class PopBillingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPayType;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvPayType;

  private PopBillingBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btSubmit,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clPayType,
      @NonNull ImageView ivCancel, @NonNull TextView price, @NonNull RecyclerView rvPayType,
      @NonNull View splitLine, @NonNull TextView tvPayType) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.clBottom = clBottom;
    this.clPayType = clPayType;
    this.ivCancel = ivCancel;
    this.price = price;
    this.rvPayType = rvPayType;
    this.splitLine = splitLine;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent provide layout parameters while addView alone
    // decides attachment, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.pop_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBillingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so when a view is missing the break carries that id
    // out of the block; if several are absent, the earliest in this order is reported.
    missingId: {
      id = R.id.btSubmit;
      MaterialButton btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clPayType;
      ConstraintLayout clPayType = rootView.findViewById(id);
      if (clPayType == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rvPayType;
      RecyclerView rvPayType = rootView.findViewById(id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.splitLine;
      // The divider is typed as a plain View, so any widget type under this id is accepted.
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root itself must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new PopBillingBinding((RelativeLayout) rootView, btSubmit, clBottom, clPayType,
          ivCancel, price, rvPayType, splitLine, tvPayType);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
