/*
 * Turns the return screen's layout into typed view references. Both inflate overloads build the
 * tree from R.layout.activity_return and pass its root to bind. bind looks up eleven required
 * child views by id and only then calls the private constructor, so every instance has all its
 * fields set. If a child is absent, bind stops and throws a NullPointerException that names that
 * view's resource. If the root is not a ConstraintLayout, the cast fails before construction.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.view.MyGridView;
import com.google.android.material.button.MaterialButton;

public final class ActivityReturnBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is held privately and handed out only through getRoot, after
   * bind has cast it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btImmediatePayment;

  @NonNull
  public final EditText etRemark;

  /**
   * The field uses the app's own MyGridView type, so the view under R.id.gvReason must be that
   * class. Any other class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MyGridView gvReason;

  @NonNull
  public final LinearLayout llPayCount;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RecyclerView rvReturnGoods;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvTagReturnGoods;

  /**
   * Only bind calls this, and only after every lookup came back non-null, so no public field is
   * ever null.
   */
  private ActivityReturnBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btCancel,
      @NonNull MaterialButton btImmediatePayment, @NonNull EditText etRemark,
      @NonNull MyGridView gvReason, @NonNull LinearLayout llPayCount,
      @NonNull LinearLayout llPayType, @NonNull LinearLayout rlBottom,
      @NonNull RecyclerView rvReturnGoods, @NonNull Toolbar toolbar, @NonNull TextView tvOrderNo,
      @NonNull TextView tvTagReturnGoods) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btImmediatePayment = btImmediatePayment;
    this.etRemark = etRemark;
    this.gvReason = gvReason;
    this.llPayCount = llPayCount;
    this.llPayType = llPayType;
    this.rlBottom = rlBottom;
    this.rvReturnGoods = rvReturnGoods;
    this.toolbar = toolbar;
    this.tvOrderNo = tvOrderNo;
    this.tvTagReturnGoods = tvTagReturnGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and false means nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached, and the parent only supplies layout params for the
    // root. Attaching is done by hand below, so the same bind path runs either way. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // is missing from the tree under rootView. Views after it are never looked up.
    missingId: {
      id = R.id.btCancel;
      MaterialButton btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btImmediatePayment;
      MaterialButton btImmediatePayment = rootView.findViewById(id);
      if (btImmediatePayment == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.gvReason;
      MyGridView gvReason = rootView.findViewById(id);
      if (gvReason == null) {
        break missingId;
      }

      id = R.id.llPayCount;
      LinearLayout llPayCount = rootView.findViewById(id);
      if (llPayCount == null) {
        break missingId;
      }

      id = R.id.llPayType;
      LinearLayout llPayType = rootView.findViewById(id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rvReturnGoods;
      RecyclerView rvReturnGoods = rootView.findViewById(id);
      if (rvReturnGoods == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvTagReturnGoods;
      TextView tvTagReturnGoods = rootView.findViewById(id);
      if (tvTagReturnGoods == null) {
        break missingId;
      }

      // This cast assumes the layout's root element is a ConstraintLayout.
      return new ActivityReturnBinding((ConstraintLayout) rootView, btCancel, btImmediatePayment,
          etRemark, gvReason, llPayCount, llPayType, rlBottom, rvReturnGoods, toolbar, tvOrderNo,
          tvTagReturnGoods);
    }
    // This turns the numeric id into its resource name for the message. For example, if etRemark
    // were absent, btCancel and btImmediatePayment would already have been found and the message
    // would end in the name of R.id.etRemark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
