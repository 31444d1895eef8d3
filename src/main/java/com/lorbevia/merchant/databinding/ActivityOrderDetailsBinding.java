/*
 * Wraps the order-details layout's view tree in one object that holds typed references to
 * thirty-seven child views plus the root. inflate builds the tree from
 * R.layout.activity_order_details and passes its root to bind. bind looks up each child by ID in a
 * fixed order and calls the private constructor only when every lookup succeeds. The first lookup
 * that returns null stops the search and raises a NullPointerException naming the missing
 * resource, so a caller either gets a fully populated binding or none at all. Every field is final
 * and assigned once, so the references never change after construction.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;

/**
 * The class is final and its constructor is private, so instances come only from inflate or bind.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Holds the layout's root, kept private and exposed through getRoot. bind fills it by casting
   * the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this button is non-null once a binding exists, because bind
   * refuses to construct one while any lookup is missing.
   */
  @NonNull
  public final MaterialButton btAdvisory;

  @NonNull
  public final MaterialButton btCancelOrder;

  @NonNull
  public final MaterialButton btConfirmReceipt;

  @NonNull
  public final MaterialButton btImmediatePayment;

  @NonNull
  public final MaterialButton btReturn;

  @NonNull
  public final MaterialButton btReturnProgress;

  /**
   * Each field's type is the class bind asks findViewById for. If the layout declares a different
   * widget class under the same ID, the assignment in bind fails with ClassCastException instead
   * of yielding null.
   */
  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView ewm;

  @NonNull
  public final ImageView ivOrderBg;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlSupplierBottom;

  /**
   * This class sets neither an adapter nor a layout manager on this RecyclerView; it only holds
   * the reference.
   */
  @NonNull
  public final RecyclerView rvSupplierGoods;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nothing in this class writes text into the TextView fields, so they show whatever the layout
   * declares until a holder of the binding sets them.
   */
  @NonNull
  public final TextView tvActuallyPaid;

  @NonNull
  public final TextView tvAmountsPayable;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPaymentTime;

  @NonNull
  public final TextView tvRedEnvelope;

  @NonNull
  public final TextView tvShipTime;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvTagSubtotal;

  @NonNull
  public final TextView tvTotalGoods;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUserAddress;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * These are typed as plain View, so bind accepts any widget class found under these IDs.
   */
  @NonNull
  public final View vDividingLine;

  @NonNull
  public final View vDividingLine2;

  /**
   * Receives views that bind has already checked for null, and only stores them. The parameter
   * order must match the argument order in bind: many parameters share a type, so a swap would
   * still compile but point fields at the wrong views.
   */
  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAdvisory, @NonNull MaterialButton btCancelOrder,
      @NonNull MaterialButton btConfirmReceipt, @NonNull MaterialButton btImmediatePayment,
      @NonNull MaterialButton btReturn, @NonNull MaterialButton btReturnProgress,
      @NonNull ConstraintLayout clGoods, @NonNull ConstraintLayout clUserInfo,
      @NonNull ImageView ewm, @NonNull ImageView ivOrderBg, @NonNull LinearLayout rlBottom,
      @NonNull RelativeLayout rlSupplierBottom, @NonNull RecyclerView rvSupplierGoods,
      @NonNull Toolbar toolbar, @NonNull TextView tvActuallyPaid,
      @NonNull TextView tvAmountsPayable, @NonNull TextView tvCode,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvDiscountedPrice,
      @NonNull TextView tvFreight, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTime, @NonNull TextView tvPayType,
      @NonNull TextView tvPaymentTime, @NonNull TextView tvRedEnvelope,
      @NonNull TextView tvShipTime, @NonNull TextView tvSubtotal,
      @NonNull TextView tvSupplierName, @NonNull TextView tvTagSubtotal,
      @NonNull TextView tvTotalGoods, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvUserAddress, @NonNull TextView tvUserName, @NonNull TextView tvUserPhone,
      @NonNull View vDividingLine, @NonNull View vDividingLine2) {
    this.rootView = rootView;
    this.btAdvisory = btAdvisory;
    this.btCancelOrder = btCancelOrder;
    this.btConfirmReceipt = btConfirmReceipt;
    this.btImmediatePayment = btImmediatePayment;
    this.btReturn = btReturn;
    this.btReturnProgress = btReturnProgress;
    this.clGoods = clGoods;
    this.clUserInfo = clUserInfo;
    this.ewm = ewm;
    this.ivOrderBg = ivOrderBg;
    this.rlBottom = rlBottom;
    this.rlSupplierBottom = rlSupplierBottom;
    this.rvSupplierGoods = rvSupplierGoods;
    this.toolbar = toolbar;
    this.tvActuallyPaid = tvActuallyPaid;
    this.tvAmountsPayable = tvAmountsPayable;
    this.tvCode = tvCode;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvFreight = tvFreight;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvPayType = tvPayType;
    this.tvPaymentTime = tvPaymentTime;
    this.tvRedEnvelope = tvRedEnvelope;
    this.tvShipTime = tvShipTime;
    this.tvSubtotal = tvSubtotal;
    this.tvSupplierName = tvSupplierName;
    this.tvTagSubtotal = tvTagSubtotal;
    this.tvTotalGoods = tvTotalGoods;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUserAddress = tvUserAddress;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.vDividingLine = vDividingLine;
    this.vDividingLine2 = vDividingLine2;
  }

  /**
   * Returns the view that was passed to bind, which is the layout's own root, never the parent
   * given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root stays unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and then binds. When attachToParent is true, parent must be non-null, because addView
   * is called on it.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than parent.
    // Parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // Attaching is done here, after inflation, so the root handed to bind is the same view in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Each lookup sets id before calling findViewById, so a break leaves id holding the ID of the
   * first view not found. For example, if only tvFreight is absent, the nineteen lookups before it
   * succeed, id equals R.id.tvFreight at the break, and the exception names that resource.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can be read in the
    // error path after the block.
    int id;
    // The block ends in a return, so the code after it is reached only through a break.
    missingId: {
      id = R.id.btAdvisory;
      // findViewById searches rootView itself as well as its descendants.
      MaterialButton btAdvisory = rootView.findViewById(id);
      if (btAdvisory == null) {
        break missingId;
      }

      id = R.id.btCancelOrder;
      MaterialButton btCancelOrder = rootView.findViewById(id);
      if (btCancelOrder == null) {
        break missingId;
      }

      id = R.id.btConfirmReceipt;
      MaterialButton btConfirmReceipt = rootView.findViewById(id);
      if (btConfirmReceipt == null) {
        break missingId;
      }

      id = R.id.btImmediatePayment;
      MaterialButton btImmediatePayment = rootView.findViewById(id);
      if (btImmediatePayment == null) {
        break missingId;
      }

      id = R.id.btReturn;
      MaterialButton btReturn = rootView.findViewById(id);
      if (btReturn == null) {
        break missingId;
      }

      id = R.id.btReturnProgress;
      MaterialButton btReturnProgress = rootView.findViewById(id);
      if (btReturnProgress == null) {
        break missingId;
      }

      id = R.id.clGoods;
      ConstraintLayout clGoods = rootView.findViewById(id);
      if (clGoods == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.ewm;
      ImageView ewm = rootView.findViewById(id);
      if (ewm == null) {
        break missingId;
      }

      id = R.id.ivOrderBg;
      ImageView ivOrderBg = rootView.findViewById(id);
      if (ivOrderBg == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlSupplierBottom;
      RelativeLayout rlSupplierBottom = rootView.findViewById(id);
      if (rlSupplierBottom == null) {
        break missingId;
      }

      id = R.id.rvSupplierGoods;
      RecyclerView rvSupplierGoods = rootView.findViewById(id);
      if (rvSupplierGoods == null) {
        break missingId;
      }

      // The lookup asks for the androidx appcompat Toolbar class, so a platform
      // android.widget.Toolbar under this ID would fail the cast.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActuallyPaid;
      TextView tvActuallyPaid = rootView.findViewById(id);
      if (tvActuallyPaid == null) {
        break missingId;
      }

      id = R.id.tvAmountsPayable;
      TextView tvAmountsPayable = rootView.findViewById(id);
      if (tvAmountsPayable == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTime;
      TextView tvDeliveryTime = rootView.findViewById(id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvDiscountedPrice;
      TextView tvDiscountedPrice = rootView.findViewById(id);
      if (tvDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.tvFreight;
      TextView tvFreight = rootView.findViewById(id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvPaymentTime;
      TextView tvPaymentTime = rootView.findViewById(id);
      if (tvPaymentTime == null) {
        break missingId;
      }

      id = R.id.tvRedEnvelope;
      TextView tvRedEnvelope = rootView.findViewById(id);
      if (tvRedEnvelope == null) {
        break missingId;
      }

      id = R.id.tvShipTime;
      TextView tvShipTime = rootView.findViewById(id);
      if (tvShipTime == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = rootView.findViewById(id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvSupplierName;
      TextView tvSupplierName = rootView.findViewById(id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.tvTagSubtotal;
      TextView tvTagSubtotal = rootView.findViewById(id);
      if (tvTagSubtotal == null) {
        break missingId;
      }

      id = R.id.tvTotalGoods;
      TextView tvTotalGoods = rootView.findViewById(id);
      if (tvTotalGoods == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvUserAddress;
      TextView tvUserAddress = rootView.findViewById(id);
      if (tvUserAddress == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.vDividingLine;
      View vDividingLine = rootView.findViewById(id);
      if (vDividingLine == null) {
        break missingId;
      }

      // This is the last lookup; getting past its check means all thirty-seven views were found.
      id = R.id.vDividingLine2;
      View vDividingLine2 = rootView.findViewById(id);
      if (vDividingLine2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, btAdvisory, btCancelOrder,
          btConfirmReceipt, btImmediatePayment, btReturn, btReturnProgress, clGoods, clUserInfo,
          ewm, ivOrderBg, rlBottom, rlSupplierBottom, rvSupplierGoods, toolbar, tvActuallyPaid,
          tvAmountsPayable, tvCode, tvDeliveryTime, tvDiscountedPrice, tvFreight, tvOrderNumber,
          tvOrderStatus, tvOrderTime, tvPayType, tvPaymentTime, tvRedEnvelope, tvShipTime,
          tvSubtotal, tvSupplierName, tvTagSubtotal, tvTotalGoods, tvTotalPrice, tvUserAddress,
          tvUserName, tvUserPhone, vDividingLine, vDividingLine2);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
