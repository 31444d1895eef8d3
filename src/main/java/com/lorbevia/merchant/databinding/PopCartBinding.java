/*
 * Wraps the pop_cart layout for view binding, exposing nineteen views: buttons, constraint
 * containers, image views, a linear layout, a spec list and several text labels. inflate builds
 * the view tree from the layout and passes its root to bind, which is also the entry point for a
 * tree that already exists. bind resolves every required view by id in the order the fields are
 * declared and stops at the first one not found. Because the constructor is private and called
 * only from bind, a binding always holds all nineteen views, and the final fields stay fixed for
 * its life.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;

public final class PopCartBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as RelativeLayout, which bind requires of the inflated root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clGoodInfo;

  @NonNull
  public final ConstraintLayout clSpec;

  @NonNull
  public final ImageButton ibAddCart;

  @NonNull
  public final ImageButton ibReduceCart;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final RecyclerView rvGoodsSpec;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvMinQuantity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSpecName;

  @NonNull
  public final TextView tvSpecTag;

  @NonNull
  public final TextView tvTagNum;

  /**
   * Private, so instances come only from bind after every view lookup has succeeded.
   */
  private PopCartBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btSubmit,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clGoodInfo,
      @NonNull ConstraintLayout clSpec, @NonNull ImageButton ibAddCart,
      @NonNull ImageButton ibReduceCart, @NonNull ImageView img, @NonNull ImageView ivCancel,
      @NonNull LinearLayout right, @NonNull RecyclerView rvGoodsSpec, @NonNull TextView tvDetails,
      @NonNull TextView tvMinQuantity, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvOldPrice, @NonNull TextView tvSalePrice, @NonNull TextView tvSpecName,
      @NonNull TextView tvSpecTag, @NonNull TextView tvTagNum) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.clBottom = clBottom;
    this.clGoodInfo = clGoodInfo;
    this.clSpec = clSpec;
    this.ibAddCart = ibAddCart;
    this.ibReduceCart = ibReduceCart;
    this.img = img;
    this.ivCancel = ivCancel;
    this.right = right;
    this.rvGoodsSpec = rvGoodsSpec;
    this.tvDetails = tvDetails;
    this.tvMinQuantity = tvMinQuantity;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOldPrice = tvOldPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvSpecName = tvSpecName;
    this.tvSpecTag = tvSpecTag;
    this.tvTagNum = tvTagNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; addView performs the attach, so a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so breaking out leaves it naming the view that was not
    // found; with several missing, the earliest in this order is reported.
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

      id = R.id.clGoodInfo;
      ConstraintLayout clGoodInfo = rootView.findViewById(id);
      if (clGoodInfo == null) {
        break missingId;
      }

      id = R.id.clSpec;
      ConstraintLayout clSpec = rootView.findViewById(id);
      if (clSpec == null) {
        break missingId;
      }

      // The add and reduce buttons are looked up as ImageButton; a view of another type under
      // these ids fails the assignment cast with ClassCastException rather than returning null.
      id = R.id.ibAddCart;
      ImageButton ibAddCart = rootView.findViewById(id);
      if (ibAddCart == null) {
        break missingId;
      }

      id = R.id.ibReduceCart;
      ImageButton ibReduceCart = rootView.findViewById(id);
      if (ibReduceCart == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so img may sit at any depth in the
      // tree.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rvGoodsSpec;
      RecyclerView rvGoodsSpec = rootView.findViewById(id);
      if (rvGoodsSpec == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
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

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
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

      id = R.id.tvSpecTag;
      TextView tvSpecTag = rootView.findViewById(id);
      if (tvSpecTag == null) {
        break missingId;
      }

      // This is the last check; passing it means all nineteen views are non-null.
      id = R.id.tvTagNum;
      TextView tvTagNum = rootView.findViewById(id);
      if (tvTagNum == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root element
      // is of another type.
      return new PopCartBinding((RelativeLayout) rootView, btSubmit, clBottom, clGoodInfo, clSpec,
          ibAddCart, ibReduceCart, img, ivCancel, right, rvGoodsSpec, tvDetails, tvMinQuantity,
          tvName, tvNum, tvOldPrice, tvSalePrice, tvSpecName, tvSpecTag, tvTagNum);
    }
    // The numeric id is turned into its resource name so the thrown NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
