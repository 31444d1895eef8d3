/*
 * ViewBinding for the "mine" screen, a layout whose root is a NestedScrollView and that holds
 * seventeen required child views; unlike the data-binding classes, it has no variables and no
 * rebind cycle. inflate always inflates detached, attaches manually when asked, and then hands the
 * root to bind. bind looks up each child by id and either builds the holder through the private
 * constructor or throws a NullPointerException that names the first id it failed to find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.view.MyGridView;
import com.google.android.material.button.MaterialButton;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The constructor takes whatever view bind is given; bind casts it to NestedScrollView, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btRegistered;

  @NonNull
  public final ConstraintLayout clMyOrder;

  @NonNull
  public final ImageView customerService;

  @NonNull
  public final MyGridView gvOrder;

  @NonNull
  public final MyGridView gvService;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvMyService;

  @NonNull
  public final TextView tvRedPacket;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final TextView userName;

  /**
   * Private, so the only instances are the ones bind creates after every lookup has succeeded,
   * which keeps all fields non-null.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btRegistered, @NonNull ConstraintLayout clMyOrder,
      @NonNull ImageView customerService, @NonNull MyGridView gvOrder,
      @NonNull MyGridView gvService, @NonNull ImageView ivMessage, @NonNull LinearLayout llAccount,
      @NonNull RelativeLayout rlTitle, @NonNull ImageView titleBg, @NonNull TextView tvAllOrder,
      @NonNull TextView tvBalance, @NonNull TextView tvCurrency, @NonNull TextView tvMyOrder,
      @NonNull TextView tvMyService, @NonNull TextView tvRedPacket, @NonNull ImageView userImg,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.btRegistered = btRegistered;
    this.clMyOrder = clMyOrder;
    this.customerService = customerService;
    this.gvOrder = gvOrder;
    this.gvService = gvService;
    this.ivMessage = ivMessage;
    this.llAccount = llAccount;
    this.rlTitle = rlTitle;
    this.titleBg = titleBg;
    this.tvAllOrder = tvAllOrder;
    this.tvBalance = tvBalance;
    this.tvCurrency = tvCurrency;
    this.tvMyOrder = tvMyOrder;
    this.tvMyService = tvMyService;
    this.tvRedPacket = tvRedPacket;
    this.userImg = userImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is not attached and receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so that layout params come from it, but with attach false; attaching
    // happens separately below. If attachToParent is true and parent is null, the addView call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the root itself, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break anywhere inside this labelled block jumps to the error report below, and id still
    // holds the lookup that failed; the only way out without a break is the return at the end, so
    // the throw runs only for a missing view.
    missingId: {
      id = R.id.btRegistered;
      // Lookups run in field order and stop at the first miss, so only the first missing view is
      // reported.
      MaterialButton btRegistered = rootView.findViewById(id);
      if (btRegistered == null) {
        break missingId;
      }

      id = R.id.clMyOrder;
      ConstraintLayout clMyOrder = rootView.findViewById(id);
      if (clMyOrder == null) {
        break missingId;
      }

      id = R.id.customerService;
      ImageView customerService = rootView.findViewById(id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.gvOrder;
      MyGridView gvOrder = rootView.findViewById(id);
      if (gvOrder == null) {
        break missingId;
      }

      id = R.id.gvService;
      MyGridView gvService = rootView.findViewById(id);
      if (gvService == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tvAllOrder;
      TextView tvAllOrder = rootView.findViewById(id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvMyOrder;
      TextView tvMyOrder = rootView.findViewById(id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tvMyService;
      TextView tvMyService = rootView.findViewById(id);
      if (tvMyService == null) {
        break missingId;
      }

      id = R.id.tvRedPacket;
      TextView tvRedPacket = rootView.findViewById(id);
      if (tvRedPacket == null) {
        break missingId;
      }

      id = R.id.userImg;
      ImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new FragmentMineBinding((NestedScrollView) rootView, btRegistered, clMyOrder,
          customerService, gvOrder, gvService, ivMessage, llAccount, rlTitle, titleBg, tvAllOrder,
          tvBalance, tvCurrency, tvMyOrder, tvMyService, tvRedPacket, userImg, userName);
    }
    // getResourceName gives the package:type/entry form of the id, for example ending in
    // ":id/tvBalance".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
