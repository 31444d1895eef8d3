/*
 * Inflates ex_item_red_packet_child and exposes a CheckBox, four TextViews and the LinearLayout
 * llRedDesc as final fields beside a ConstraintLayout root. Callers either inflate, which creates
 * the view and passes it to bind, or call bind on a view already inflated from this layout. bind
 * resolves six IDs in a fixed order and builds the binding only after all six are found. The
 * private constructor only stores what bind found.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class ExItemRedPacketChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout llRedDesc;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvRedPrice;

  private ExItemRedPacketChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull TextView desc, @NonNull LinearLayout llRedDesc,
      @NonNull TextView name, @NonNull TextView time, @NonNull TextView tvRedPrice) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.desc = desc;
    this.llRedDesc = llRedDesc;
    this.name = name;
    this.time = time;
    this.tvRedPrice = tvRedPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExItemRedPacketChildBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExItemRedPacketChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below, so the value
    // returned here is always the item root that bind expects.
    View root = inflater.inflate(R.layout.ex_item_red_packet_child, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExItemRedPacketChildBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order cbSelect, desc, llRedDesc, name, time, tvRedPrice, and each one
      // is assigned to id before it is tried. If desc and time are both absent, the break happens
      // at desc, so the message names desc.
      id = R.id.cbSelect;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.llRedDesc;
      LinearLayout llRedDesc = rootView.findViewById(id);
      if (llRedDesc == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvRedPrice;
      TextView tvRedPrice = rootView.findViewById(id);
      if (tvRedPrice == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for a root of any other type.
      return new ExItemRedPacketChildBinding((ConstraintLayout) rootView, cbSelect, desc,
          llRedDesc, name, time, tvRedPrice);
    }
    // id still holds the lookup that returned null. getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
