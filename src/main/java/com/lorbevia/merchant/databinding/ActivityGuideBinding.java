/*
 * Binds the two views of activity_guide, an indicator and a ViewFlipper, under a LinearLayout
 * root. inflate creates the tree, and bind checks both ids before it builds the holder.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of R.layout.activity_guide.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator indicator,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with false and then calling addView keeps the parent's layout params while
    // returning the layout root; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing view is reported; if indicator is absent, viewFlipper is never looked
    // up.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new ActivityGuideBinding((LinearLayout) rootView, indicator, viewFlipper);
    }
    // id still names the view that was missing, so the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
