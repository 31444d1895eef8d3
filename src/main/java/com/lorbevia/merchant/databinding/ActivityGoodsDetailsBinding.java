/*
 * Binds the views of layout activity_goods_details to typed final fields. The inflate methods
 * create the view tree and hand its root to bind. bind looks up every view by id in a fixed order
 * and only passes them to the private constructor when all are found, so an instance never holds a
 * null view. A missing id ends bind with a NullPointerException naming that id, and callers reach
 * the whole layout through getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;
import com.google.android.material.button.MaterialButton;
import com.youth.banner.Banner;
import com.lorbevia.merchant.R;

/**
 * View binding for layout activity_goods_details; once bind returns, every field holds a
 * non-null view from that layout.
 */
public final class ActivityGoodsDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it is given to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is named after the view id it was found by, for example btSubmit from
   * R.id.btSubmit, and is set once in the constructor.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final ConstraintLayout clActivityInfo;

  @NonNull
  public final ConstraintLayout clBt;

  @NonNull
  public final ConstraintLayout clGoodsInfo;

  @NonNull
  public final ConstraintLayout clSpec;

  /**
   * Typed as the library's CountdownView; bind only stores the reference and calls nothing on it.
   */
  @NonNull
  public final CountdownView cvCountdownView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final NestedScrollView nsvMain;

  /**
   * bind attaches no adapter or layout manager to any of the three RecyclerViews; they are held
   * exactly as found.
   */
  @NonNull
  public final RecyclerView rvCategoryGoods;

  @NonNull
  public final RecyclerView rvGoodsDetail;

  @NonNull
  public final RecyclerView rvGoodsSpec;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActivityNum;

  @NonNull
  public final TextView tvActivityPrice;

  @NonNull
  public final TextView tvActivityTag;

  @NonNull
  public final TextView tvActivityTagActivityPrice;

  @NonNull
  public final TextView tvActivityTagPrice;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvCartNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIntoShop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStore;

  /**
   * Private, so bind is the only caller, and bind calls it only after all 31 lookups have returned
   * non-null views.
   */
  private ActivityGoodsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Banner banner,
      @NonNull MaterialButton btSubmit,
      @NonNull ConstraintLayout clActivityInfo,
      @NonNull ConstraintLayout clBt,
      @NonNull ConstraintLayout clGoodsInfo,
      @NonNull ConstraintLayout clSpec,
      @NonNull CountdownView cvCountdownView,
      @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivReduce,
      @NonNull NestedScrollView nsvMain,
      @NonNull RecyclerView rvCategoryGoods,
      @NonNull RecyclerView rvGoodsDetail,
      @NonNull RecyclerView rvGoodsSpec,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvActivityNum,
      @NonNull TextView tvActivityPrice,
      @NonNull TextView tvActivityTag,
      @NonNull TextView tvActivityTagActivityPrice,
      @NonNull TextView tvActivityTagPrice,
      @NonNull TextView tvCart,
      @NonNull TextView tvCartNum,
      @NonNull TextView tvDesc,
      @NonNull TextView tvIntoShop,
      @NonNull TextView tvName,
      @NonNull TextView tvPrice,
      @NonNull TextView tvShopAddress,
      @NonNull TextView tvShopName,
      @NonNull TextView tvSpec,
      @NonNull TextView tvStar,
      @NonNull TextView tvStore) {
    // Parameters are matched by position. Sixteen of them are TextViews, so a swapped argument in
    // bind's call would still compile but wire the wrong view; keep both lists in the same order.
    this.rootView = rootView;
    this.banner = banner;
    this.btSubmit = btSubmit;
    this.clActivityInfo = clActivityInfo;
    this.clBt = clBt;
    this.clGoodsInfo = clGoodsInfo;
    this.clSpec = clSpec;
    this.cvCountdownView = cvCountdownView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivReduce = ivReduce;
    this.nsvMain = nsvMain;
    this.rvCategoryGoods = rvCategoryGoods;
    this.rvGoodsDetail = rvGoodsDetail;
    this.rvGoodsSpec = rvGoodsSpec;
    this.toolbar = toolbar;
    this.tvActivityNum = tvActivityNum;
    this.tvActivityPrice = tvActivityPrice;
    this.tvActivityTag = tvActivityTag;
    this.tvActivityTagActivityPrice = tvActivityTagActivityPrice;
    this.tvActivityTagPrice = tvActivityTagPrice;
    this.tvCart = tvCart;
    this.tvCartNum = tvCartNum;
    this.tvDesc = tvDesc;
    this.tvIntoShop = tvIntoShop;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvShopAddress = tvShopAddress;
    this.tvShopName = tvShopName;
    this.tvSpec = tvSpec;
    this.tvStar = tvStar;
    this.tvStore = tvStore;
  }

  /**
   * Returns the LinearLayout that bind was given, narrowed from the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; if parent is null, parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching. The parent still supplies layout params, and
    // the inflater returns the layout's own root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_goods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view is reported here by bind, after the root may already have been added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, such as one set by setContentView.
   */
  @NonNull
  public static ActivityGoodsDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the first missing view breaks out with id still naming it.
    int id;
    missingId: {
      id = R.id.banner;
      // findViewById searches rootView and its descendants. It is generic, so a view found with
      // the right id but of another class throws ClassCastException here rather than the
      // missing-view exception.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      MaterialButton btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.clActivityInfo;
      ConstraintLayout clActivityInfo = rootView.findViewById(id);
      if (clActivityInfo == null) {
        break missingId;
      }

      id = R.id.clBt;
      ConstraintLayout clBt = rootView.findViewById(id);
      if (clBt == null) {
        break missingId;
      }

      id = R.id.clGoodsInfo;
      ConstraintLayout clGoodsInfo = rootView.findViewById(id);
      if (clGoodsInfo == null) {
        break missingId;
      }

      id = R.id.clSpec;
      ConstraintLayout clSpec = rootView.findViewById(id);
      if (clSpec == null) {
        break missingId;
      }

      id = R.id.cvCountdownView;
      CountdownView cvCountdownView = rootView.findViewById(id);
      if (cvCountdownView == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      ImageView ivReduce = rootView.findViewById(id);
      if (ivReduce == null) {
        break missingId;
      }

      // Lookups run in field order and only the first missing id is reported; views after it are
      // not checked.
      id = R.id.nsvMain;
      NestedScrollView nsvMain = rootView.findViewById(id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.rvCategoryGoods;
      RecyclerView rvCategoryGoods = rootView.findViewById(id);
      if (rvCategoryGoods == null) {
        break missingId;
      }

      id = R.id.rvGoodsDetail;
      RecyclerView rvGoodsDetail = rootView.findViewById(id);
      if (rvGoodsDetail == null) {
        break missingId;
      }

      id = R.id.rvGoodsSpec;
      RecyclerView rvGoodsSpec = rootView.findViewById(id);
      if (rvGoodsSpec == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActivityNum;
      TextView tvActivityNum = rootView.findViewById(id);
      if (tvActivityNum == null) {
        break missingId;
      }

      id = R.id.tvActivityPrice;
      TextView tvActivityPrice = rootView.findViewById(id);
      if (tvActivityPrice == null) {
        break missingId;
      }

      id = R.id.tvActivityTag;
      TextView tvActivityTag = rootView.findViewById(id);
      if (tvActivityTag == null) {
        break missingId;
      }

      id = R.id.tvActivityTagActivityPrice;
      TextView tvActivityTagActivityPrice = rootView.findViewById(id);
      if (tvActivityTagActivityPrice == null) {
        break missingId;
      }

      id = R.id.tvActivityTagPrice;
      TextView tvActivityTagPrice = rootView.findViewById(id);
      if (tvActivityTagPrice == null) {
        break missingId;
      }

      // Example: if tvCart is absent, the twenty earlier lookups succeed and id is set to
      // R.id.tvCart. The block is then left, and the message ends with the resource name of
      // tvCart, in the form package:id/tvCart.
      id = R.id.tvCart;
      TextView tvCart = rootView.findViewById(id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tvCartNum;
      TextView tvCartNum = rootView.findViewById(id);
      if (tvCartNum == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvIntoShop;
      TextView tvIntoShop = rootView.findViewById(id);
      if (tvIntoShop == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvShopAddress;
      TextView tvShopAddress = rootView.findViewById(id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvSpec;
      TextView tvSpec = rootView.findViewById(id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      // Last check; reaching the return below means every required view exists.
      id = R.id.tvStore;
      TextView tvStore = rootView.findViewById(id);
      if (tvStore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new ActivityGoodsDetailsBinding((LinearLayout) rootView, banner, btSubmit, clActivityInfo, clBt, clGoodsInfo, clSpec, cvCountdownView, ivAdd, ivBack, ivReduce, nsvMain, rvCategoryGoods, rvGoodsDetail, rvGoodsSpec, toolbar, tvActivityNum, tvActivityPrice, tvActivityTag, tvActivityTagActivityPrice, tvActivityTagPrice, tvCart, tvCartNum, tvDesc, tvIntoShop, tvName, tvPrice, tvShopAddress, tvShopName, tvSpec, tvStar, tvStore);
    }
    // Only reached by a break. getResourceName turns the numeric id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that a bad layout fails at bind time instead of when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
