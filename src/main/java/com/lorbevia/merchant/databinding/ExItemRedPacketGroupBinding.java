/*
 * Inflates ex_item_red_packet_group and binds its single TextView tvRedPrice under a
 * RelativeLayout root. inflate creates the view and calls bind. bind can also be called on an
 * existing view, and it is the only path to the private constructor.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class ExItemRedPacketGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRedPrice;

  private ExItemRedPacketGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRedPrice) {
    this.rootView = rootView;
    this.tvRedPrice = tvRedPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExItemRedPacketGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExItemRedPacketGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned view as
    // the row root and not the parent.
    View root = inflater.inflate(R.layout.ex_item_red_packet_group, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExItemRedPacketGroupBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // With a single lookup, the failure path can only ever report tvRedPrice.
      id = R.id.tvRedPrice;
      TextView tvRedPrice = rootView.findViewById(id);
      if (tvRedPrice == null) {
        break missingId;
      }

      // Passing a root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ExItemRedPacketGroupBinding((RelativeLayout) rootView, tvRedPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
