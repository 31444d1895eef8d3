/*
 * Holds typed references to the nine child views of the cart layout so callers do not repeat
 * lookups. The static inflate methods build the fragment_cart layout, optionally attach it, and
 * hand the root to bind. Bind finds each required view by ID under that root and passes them all
 * to the private constructor. Bind stops at the first absent ID and throws, so a binding exists
 * only when every field is non-null. The root must be a ConstraintLayout, because bind casts it to
 * that type.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCartBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btSettlement;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ExpandableListView elGoods;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvCountPrice;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvShipping;

  /**
   * Called only from bind, after every lookup has succeeded. Each field is final, so the
   * references stay fixed for the binding's lifetime.
   */
  private FragmentCartBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btSettlement, @NonNull final ConstraintLayout clBottom,
      @NonNull final ExpandableListView elGoods, @NonNull final ImageView ivCheckAll,
      @NonNull final RelativeLayout rlTitle, @NonNull final TextView tvCheckAll,
      @NonNull final TextView tvCountPrice, @NonNull final TextView tvDelete,
      @NonNull final TextView tvShipping) {
    this.rootView = rootView;
    this.btSettlement = btSettlement;
    this.clBottom = clBottom;
    this.elGoods = elGoods;
    this.ivCheckAll = ivCheckAll;
    this.rlTitle = rlTitle;
    this.tvCheckAll = tvCheckAll;
    this.tvCountPrice = tvCountPrice;
    this.tvDelete = tvDelete;
    this.tvShipping = tvShipping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent and no attach. The root's layout_ attributes then have no container to
    // build LayoutParams from, and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root, not the parent;
    // the parent only supplies LayoutParams. A null parent with attachToParent true fails at
    // addView below.
    final View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull final View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed. If both
      // btSettlement and tvDelete were absent, only btSettlement would be reported.
      id = R.id.btSettlement;
      final MaterialButton btSettlement = rootView.findViewById(id);
      if (btSettlement == null) {
        break missingId;
      }

      id = R.id.clBottom;
      final ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.elGoods;
      final ExpandableListView elGoods = rootView.findViewById(id);
      if (elGoods == null) {
        break missingId;
      }

      id = R.id.ivCheckAll;
      final ImageView ivCheckAll = rootView.findViewById(id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      final RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvCheckAll;
      final TextView tvCheckAll = rootView.findViewById(id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tvCountPrice;
      final TextView tvCountPrice = rootView.findViewById(id);
      if (tvCountPrice == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      final TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvShipping;
      final TextView tvShipping = rootView.findViewById(id);
      if (tvShipping == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a view that is not a ConstraintLayout.
      return new FragmentCartBinding((ConstraintLayout) rootView, btSettlement, clBottom, elGoods,
          ivCheckAll, rlTitle, tvCheckAll, tvCountPrice, tvDelete, tvShipping);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
