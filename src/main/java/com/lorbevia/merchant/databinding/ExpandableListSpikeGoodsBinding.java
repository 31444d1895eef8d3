/*
 * Inflates expandable_list_spike_goods and binds ten views under a ConstraintLayout root: an
 * ImageButton, an ImageView, two LinearLayouts, a ProgressBar and five TextViews. Several IDs
 * here, namely img, llTags, right, tvName, tvSalePrice and tvSpecName, are the same R.id constants
 * used by ExpandableListCartGoodsBinding, since R.id values are shared across layouts. inflate
 * passes the new tree to bind. bind resolves all ten IDs before the private constructor stores
 * them, so no public field is null on a built instance.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class ExpandableListSpikeGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibAddCart;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvMinQuantity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSpecName;

  private ExpandableListSpikeGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibAddCart, @NonNull ImageView img, @NonNull LinearLayout llTags,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout right,
      @NonNull TextView tvMinQuantity, @NonNull TextView tvName, @NonNull TextView tvOldPrice,
      @NonNull TextView tvSalePrice, @NonNull TextView tvSpecName) {
    this.rootView = rootView;
    this.ibAddCart = ibAddCart;
    this.img = img;
    this.llTags = llTags;
    this.progressBar = progressBar;
    this.right = right;
    this.tvMinQuantity = tvMinQuantity;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvSpecName = tvSpecName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListSpikeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListSpikeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Returning the inflated root keeps bind
    // working on the row and not on its container.
    View root = inflater.inflate(R.layout.expandable_list_spike_goods, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListSpikeGoodsBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run from ibAddCart through tvSpecName in field order. If progressBar is missing,
      // the first three succeed, id is left at R.id.progressBar, and that ID is reported.
      id = R.id.ibAddCart;
      ImageButton ibAddCart = rootView.findViewById(id);
      if (ibAddCart == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic findViewById casts to ProgressBar, so a view of another type under this ID
      // throws ClassCastException here instead of returning null.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tvMinQuantity;
      TextView tvMinQuantity = rootView.findViewById(id);
      if (tvMinQuantity == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = rootView.findViewById(id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvSalePrice;
      TextView tvSalePrice = rootView.findViewById(id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tvSpecName;
      TextView tvSpecName = rootView.findViewById(id);
      if (tvSpecName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ExpandableListSpikeGoodsBinding((ConstraintLayout) rootView, ibAddCart, img,
          llTags, progressBar, right, tvMinQuantity, tvName, tvOldPrice, tvSalePrice, tvSpecName);
    }
    // id is the first lookup that returned null. It is shown by its package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
