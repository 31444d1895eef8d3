/*
 * Gives typed access to the activity_feedback layout's twelve child views plus its root
 * ConstraintLayout. inflate builds the tree from the layout resource and delegates to bind. Bind
 * checks each id in field order and stops at the first absent one. An instance therefore only
 * exists when every view was found, and each field is fixed at construction. Code that drives the
 * feedback screen reads the text box, the two grid views, the counter text and the submit button
 * through these fields.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.view.MyGridView;
import com.google.android.material.button.MaterialButton;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final EditText etSuggest;

  /**
   * gvImage and gvType share the MyGridView class, so they are told apart only by their ids.
   */
  @NonNull
  public final MyGridView gvImage;

  @NonNull
  public final MyGridView gvType;

  @NonNull
  public final TextView mPublishTextNum;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final LinearLayout phone;

  /**
   * A ConstraintLayout nested inside the tree and separate from rootView, which is private and
   * reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTagSuggest;

  @NonNull
  public final TextView tvTagType;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btSubmit, @NonNull EditText etSuggest, @NonNull MyGridView gvImage,
      @NonNull MyGridView gvType, @NonNull TextView mPublishTextNum,
      @NonNull NestedScrollView nsvMain, @NonNull LinearLayout phone,
      @NonNull ConstraintLayout refreshLayout, @NonNull RelativeLayout rlBottom,
      @NonNull Toolbar toolbar, @NonNull TextView tvTagSuggest, @NonNull TextView tvTagType) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etSuggest = etSuggest;
    this.gvImage = gvImage;
    this.gvType = gvType;
    this.mPublishTextNum = mPublishTextNum;
    this.nsvMain = nsvMain;
    this.phone = phone;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.toolbar = toolbar;
    this.tvTagSuggest = tvTagSuggest;
    this.tvTagType = tvTagType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: with etSuggest and tvTagType both
      // missing, the exception names etSuggest.
      id = R.id.btSubmit;
      MaterialButton btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.etSuggest;
      EditText etSuggest = rootView.findViewById(id);
      if (etSuggest == null) {
        break missingId;
      }

      id = R.id.gvImage;
      // findViewById casts to the declared type, so a view under gvImage that is not a MyGridView
      // throws ClassCastException rather than breaking out.
      MyGridView gvImage = rootView.findViewById(id);
      if (gvImage == null) {
        break missingId;
      }

      id = R.id.gvType;
      MyGridView gvType = rootView.findViewById(id);
      if (gvType == null) {
        break missingId;
      }

      id = R.id.mPublishTextNum;
      TextView mPublishTextNum = rootView.findViewById(id);
      if (mPublishTextNum == null) {
        break missingId;
      }

      id = R.id.nsvMain;
      NestedScrollView nsvMain = rootView.findViewById(id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.phone;
      LinearLayout phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Looked up by id under rootView like the others, so this finds the nested layout and not
      // the root, unless the root carries this same id.
      ConstraintLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTagSuggest;
      TextView tvTagSuggest = rootView.findViewById(id);
      if (tvTagSuggest == null) {
        break missingId;
      }

      id = R.id.tvTagType;
      TextView tvTagType = rootView.findViewById(id);
      if (tvTagType == null) {
        break missingId;
      }

      // All twelve lookups have succeeded at this point; the cast still requires the inflated root
      // to be a ConstraintLayout.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btSubmit, etSuggest, gvImage,
          gvType, mPublishTextNum, nsvMain, phone, refreshLayout, rlBottom, toolbar,
          tvTagSuggest, tvTagType);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
