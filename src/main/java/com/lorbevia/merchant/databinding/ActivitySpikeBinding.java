/*
 * Binds the spike screen's layout to an expandable list and a toolbar. Both inflate overloads
 * build the tree from R.layout.activity_spike and pass the root to bind. bind requires both
 * children and constructs an instance only after finding them, and a ConstraintLayout root is
 * needed for its cast. A missing child raises a NullPointerException naming that resource.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class ActivitySpikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView elGoods;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after confirming both elGoods and toolbar exist.
   */
  private ActivitySpikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView elGoods, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.elGoods = elGoods;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching happens below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_spike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpikeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each search, a break leaves the missing view's id. For
    // example, if elGoods is absent, id holds R.id.elGoods and toolbar is not looked up.
    missingId: {
      id = R.id.elGoods;
      ExpandableListView elGoods = rootView.findViewById(id);
      if (elGoods == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySpikeBinding((ConstraintLayout) rootView, elGoods, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
