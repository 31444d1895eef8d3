/*
 * Binds the splash layout to its progress bar and description text. Both inflate overloads build
 * the tree from R.layout.activity_splash and pass the root to bind. bind requires both children
 * before constructing an instance. Unlike a ConstraintLayout-rooted binding, the root here is a
 * RelativeLayout, which bind's cast and getRoot's return type both rely on.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so the layout's root element must be one, or the cast in bind fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDesc;

  /**
   * Only bind calls this, after progressBar and tvDesc were both found.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent used for layout params only. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the first missing id. If progressBar is
    // absent, id holds R.id.progressBar and tvDesc is skipped.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, progressBar, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
