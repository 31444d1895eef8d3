/*
 * Wraps the pop_pay_order layout for view binding, giving typed access to two buttons, a bottom
 * container, the order list and the title. inflate creates the tree and hands its root to bind.
 * bind finds the five views by id in a fixed order and builds the binding only when all are
 * present; otherwise it throws with the resource name of the first missing id.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;

public final class PopPayOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btReturn;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView rvPayOrder;

  @NonNull
  public final TextView tvTitle;

  private PopPayOrderBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btReturn,
      @NonNull MaterialButton btSubmit, @NonNull ConstraintLayout clBottom,
      @NonNull RecyclerView rvPayOrder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btReturn = btReturn;
    this.btSubmit = btSubmit;
    this.clBottom = clBottom;
    this.rvPayOrder = rvPayOrder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it shape layout parameters; addView attaches
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPayOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each search lets the break carry out the id of the first view found to
    // be null.
    missingId: {
      id = R.id.btReturn;
      MaterialButton btReturn = rootView.findViewById(id);
      if (btReturn == null) {
        break missingId;
      }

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

      id = R.id.rvPayOrder;
      RecyclerView rvPayOrder = rootView.findViewById(id);
      if (rvPayOrder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded here; the root must be a RelativeLayout for the cast to pass.
      return new PopPayOrderBinding((RelativeLayout) rootView, btReturn, btSubmit, clBottom,
          rvPayOrder, tvTitle);
    }
    // Turns the numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
