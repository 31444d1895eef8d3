/*
 * Holds typed references into the activity_check_fail layout: a root ConstraintLayout, a resubmit
 * button, a background image and a toolbar. Callers either inflate a fresh tree through one of the
 * inflate overloads or call bind on a tree they already have. Bind resolves every field before
 * construction, so a built instance never holds a null view. A missing id ends construction with a
 * NullPointerException instead.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityCheckFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btResubmit;

  @NonNull
  public final ImageView checkBg;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCheckFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btResubmit, @NonNull ImageView checkBg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btResubmit = btResubmit;
    this.checkBg = checkBg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachment is deferred to addView below;
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_check_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckFailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order, so if btResubmit and toolbar are both absent the error names
      // btResubmit, since id still holds the first failed value.
      id = R.id.btResubmit;
      // findViewById searches rootView and its descendants and casts to the declared type, so a
      // view of another class under this id throws ClassCastException.
      MaterialButton btResubmit = rootView.findViewById(id);
      if (btResubmit == null) {
        break missingId;
      }

      id = R.id.checkBg;
      ImageView checkBg = rootView.findViewById(id);
      if (checkBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the cast fails unless the root is a
      // ConstraintLayout.
      return new ActivityCheckFailBinding((ConstraintLayout) rootView, btResubmit, checkBg,
          toolbar);
    }
    // getResourceName gives the full package:type/entry form of the id that failed, which then
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
