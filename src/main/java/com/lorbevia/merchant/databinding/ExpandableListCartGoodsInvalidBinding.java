/*
 * Inflates expandable_list_cart_goods_invalid and binds seven views under a ConstraintLayout root:
 * two ImageViews, two LinearLayouts and three TextViews. Compared with
 * ExpandableListCartGoodsBinding it has no etNum, tvBuyMax, tvDelete or tvSalePrice, adds
 * tvRemark, and uses a ConstraintLayout root instead of a SwipeLayout. Both inflate overloads end
 * in bind, which checks every ID before calling the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class ExpandableListCartGoodsInvalidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSpecName;

  private ExpandableListCartGoodsInvalidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull ImageView ivCheck, @NonNull LinearLayout llTags,
      @NonNull LinearLayout right, @NonNull TextView tvName, @NonNull TextView tvRemark,
      @NonNull TextView tvSpecName) {
    this.rootView = rootView;
    this.img = img;
    this.ivCheck = ivCheck;
    this.llTags = llTags;
    this.right = right;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvSpecName = tvSpecName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListCartGoodsInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListCartGoodsInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the inflated root comes back for bind. Attaching,
    // when requested, happens in the next step.
    View root = inflater.inflate(R.layout.expandable_list_cart_goods_invalid, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListCartGoodsInvalidBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Seven lookups run in field order from img to tvSpecName. For example, if ivCheck is
      // missing, id stays at R.id.ivCheck and no later lookup is tried.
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

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSpecName;
      TextView tvSpecName = rootView.findViewById(id);
      if (tvSpecName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ExpandableListCartGoodsInvalidBinding((ConstraintLayout) rootView, img, ivCheck,
          llTags, right, tvName, tvRemark, tvSpecName);
    }
    // id names the first lookup that returned null. It is converted to its package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
