/*
 * Inflates expandable_list_spike_group and binds five views under a LinearLayout root: a
 * CountdownView from the cn.iwgang library, an ImageView and three TextViews. Both inflate
 * overloads create the tree and pass it to bind. bind resolves every ID before calling the private
 * constructor, so all public fields are non-null.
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
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.lorbevia.merchant.R;

public final class ExpandableListSpikeGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountdownView cvSpikeTime;

  /**
   * Despite its tv prefix, tvAccessTime is typed as ImageView. The layout must put an ImageView or
   * a subclass under this ID, and callers get only ImageView methods.
   */
  @NonNull
  public final ImageView tvAccessTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ExpandableListSpikeGroupBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownView cvSpikeTime, @NonNull ImageView tvAccessTime,
      @NonNull TextView tvEndTime, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cvSpikeTime = cvSpikeTime;
    this.tvAccessTime = tvAccessTime;
    this.tvEndTime = tvEndTime;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListSpikeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListSpikeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.expandable_list_spike_group, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListSpikeGroupBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run cvSpikeTime, tvAccessTime, tvEndTime, tvStatus, tvTime. If tvStatus is absent,
      // id stops at R.id.tvStatus and tvTime is never tried.
      id = R.id.cvSpikeTime;
      CountdownView cvSpikeTime = rootView.findViewById(id);
      if (cvSpikeTime == null) {
        break missingId;
      }

      id = R.id.tvAccessTime;
      // Because findViewById is generic, a non-ImageView under this ID throws ClassCastException
      // at this assignment.
      ImageView tvAccessTime = rootView.findViewById(id);
      if (tvAccessTime == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed in is a LinearLayout.
      return new ExpandableListSpikeGroupBinding((LinearLayout) rootView, cvSpikeTime,
          tvAccessTime, tvEndTime, tvStatus, tvTime);
    }
    // id holds the failing lookup. Its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
