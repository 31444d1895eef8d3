/*
 * Inflates expandable_list_cart_goods and binds ten child views under a SwipeLayout root: an
 * EditTextWithBt, two ImageViews, two LinearLayouts and five TextViews. inflate builds the view
 * tree and passes its root to bind. bind resolves each child by ID before the private constructor
 * stores them, so every public field is non-null once an instance exists. getRoot returns the
 * SwipeLayout type itself, so callers need no cast to reach its API.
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
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.view.EditTextWithBt;
import com.daimajia.swipe.SwipeLayout;

public final class ExpandableListCartGoodsBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final EditTextWithBt etNum;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvBuyMax;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSpecName;

  private ExpandableListCartGoodsBinding(@NonNull SwipeLayout rootView,
      @NonNull EditTextWithBt etNum, @NonNull ImageView img, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llTags, @NonNull LinearLayout right, @NonNull TextView tvBuyMax,
      @NonNull TextView tvDelete, @NonNull TextView tvName, @NonNull TextView tvSalePrice,
      @NonNull TextView tvSpecName) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.img = img;
    this.ivCheck = ivCheck;
    this.llTags = llTags;
    this.right = right;
    this.tvBuyMax = tvBuyMax;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvSalePrice = tvSalePrice;
    this.tvSpecName = tvSpecName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListCartGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListCartGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params. Attaching stays false so that inflate
    // returns the SwipeLayout root and not the parent.
    View root = inflater.inflate(R.layout.expandable_list_cart_goods, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListCartGoodsBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Ten IDs are tried in this order, ending with tvSpecName. If only tvSalePrice is absent,
      // the first eight lookups succeed, id is left at R.id.tvSalePrice, and the exception names
      // it.
      id = R.id.etNum;
      // findViewById is generic, so a view under this ID that is not an EditTextWithBt causes
      // ClassCastException at this assignment instead of a null result.
      EditTextWithBt etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tvBuyMax;
      TextView tvBuyMax = rootView.findViewById(id);
      if (tvBuyMax == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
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

      // The cast requires the root passed to bind to be a SwipeLayout; any other root type throws
      // ClassCastException.
      return new ExpandableListCartGoodsBinding((SwipeLayout) rootView, etNum, img, ivCheck,
          llTags, right, tvBuyMax, tvDelete, tvName, tvSalePrice, tvSpecName);
    }
    // id is the lookup that came back null. getResourceName renders it as package:type/entry, and
    // that string is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
