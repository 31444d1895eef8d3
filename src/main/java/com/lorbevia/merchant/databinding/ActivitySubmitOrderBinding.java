/*
 * Binds the submit-order screen layout to typed view references, so callers reach its submit
 * button, checkbox, toolbar, goods list and text fields without looking them up. Callers get an
 * instance from inflate, which inflates the layout and hands its root to bind, or they call bind
 * directly on a root that is already inflated. bind looks up the required views by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. Because the private
 * constructor is called only after every lookup has succeeded, a binding never holds a missing
 * view. The root itself must be a ConstraintLayout, because bind casts it to that type.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivitySubmitOrderBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is private, so only the child views are exposed as public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final CheckBox cbXy;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlXy;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMinusShipping;

  @NonNull
  public final TextView tvTagTotal;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUserAddress;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvXy;

  /**
   * Only bind calls this, and only after every view has been found, so every field is non-null for
   * the life of the binding.
   */
  private ActivitySubmitOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btSubmit, @NonNull CheckBox cbXy,
      @NonNull ConstraintLayout clUserInfo, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlXy, @NonNull RecyclerView rvGoods, @NonNull Toolbar toolbar,
      @NonNull TextView tvMinusShipping, @NonNull TextView tvTagTotal, @NonNull TextView tvTotal,
      @NonNull TextView tvUserAddress, @NonNull TextView tvUserName, @NonNull TextView tvUserPhone,
      @NonNull TextView tvXy) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.cbXy = cbXy;
    this.clUserInfo = clUserInfo;
    this.rlBottom = rlBottom;
    this.rlXy = rlXy;
    this.rvGoods = rvGoods;
    this.toolbar = toolbar;
    this.tvMinusShipping = tvMinusShipping;
    this.tvTagTotal = tvTagTotal;
    this.tvTotal = tvTotal;
    this.tvUserAddress = tvUserAddress;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.tvXy = tvXy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout attributes are not resolved against
   * any container.
   */
  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false while still passing the parent for layout params. Adding
    // the view is left to the next step; inflating attached and then calling addView would try to
    // add a view that already has a parent.
    View root = inflater.inflate(R.layout.activity_submit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitOrderBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so that after a break the failure message names
    // exactly the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on the first null. Control reaches the return
    // inside it only if all fourteen lookups succeed.
    missingId: {
      id = R.id.btSubmit;
      MaterialButton btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.cbXy;
      CheckBox cbXy = rootView.findViewById(id);
      if (cbXy == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlXy;
      RelativeLayout rlXy = rootView.findViewById(id);
      if (rlXy == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMinusShipping;
      TextView tvMinusShipping = rootView.findViewById(id);
      if (tvMinusShipping == null) {
        break missingId;
      }

      id = R.id.tvTagTotal;
      TextView tvTagTotal = rootView.findViewById(id);
      if (tvTagTotal == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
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

      id = R.id.tvXy;
      TextView tvXy = rootView.findViewById(id);
      if (tvXy == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivitySubmitOrderBinding((ConstraintLayout) rootView, btSubmit, cbXy, clUserInfo,
          rlBottom, rlXy, rvGoods, toolbar, tvMinusShipping, tvTagTotal, tvTotal, tvUserAddress,
          tvUserName, tvUserPhone, tvXy);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
