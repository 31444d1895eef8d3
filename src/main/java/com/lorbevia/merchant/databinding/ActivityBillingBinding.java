/*
 * Binds the billing screen layout to typed references for nine views: a payment button, a title
 * section, a list, a bottom section, a divider, a toolbar and three text views. inflate creates
 * the tree from R.layout.activity_billing and passes it to bind. bind finds each view by id and
 * builds the binding through the private constructor only once all nine are present. A missing one
 * ends in an exception naming it, so callers never see a binding with a null field.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btImmediatePayment;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlBottom;

  /**
   * Typed as plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccountLimit;

  @NonNull
  public final TextView tvLastSettlementDay;

  @NonNull
  public final TextView tvPrice;

  private ActivityBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btImmediatePayment, @NonNull ConstraintLayout clTitle,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlBottom, @NonNull View splitLine,
      @NonNull Toolbar toolbar, @NonNull TextView tvAccountLimit,
      @NonNull TextView tvLastSettlementDay, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btImmediatePayment = btImmediatePayment;
    this.clTitle = clTitle;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.splitLine = splitLine;
    this.toolbar = toolbar;
    this.tvAccountLimit = tvAccountLimit;
    this.tvLastSettlementDay = tvLastSettlementDay;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent, when present, affects only layout
    // parameters. The attach step is left to the lines below.
    View root = inflater.inflate(R.layout.activity_billing, parent, false);
    // A true flag with a null parent throws at addView, so callers must pass a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup. When a lookup returns null, the break carries that id
    // out, so the error names the first missing view in this sequence.
    missingId: {
      id = R.id.btImmediatePayment;
      MaterialButton btImmediatePayment = rootView.findViewById(id);
      if (btImmediatePayment == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccountLimit;
      TextView tvAccountLimit = rootView.findViewById(id);
      if (tvAccountLimit == null) {
        break missingId;
      }

      id = R.id.tvLastSettlementDay;
      // The assignment fixes the expected type. A non-TextView under this id throws
      // ClassCastException instead of being treated as missing.
      TextView tvLastSettlementDay = rootView.findViewById(id);
      if (tvLastSettlementDay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. The arguments follow
      // the constructor's parameter order.
      return new ActivityBillingBinding((ConstraintLayout) rootView, btImmediatePayment, clTitle,
          recyclerView, rlBottom, splitLine, toolbar, tvAccountLimit, tvLastSettlementDay,
          tvPrice);
    }
    // Only reached after a break. For a missing tvLastSettlementDay, the message ends with
    // "com.lorbevia.merchant:id/tvLastSettlementDay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
