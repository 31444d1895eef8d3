/*
 * Binds the about-screen layout to typed view references. inflate builds the view tree from
 * R.layout.activity_about and passes it to bind. bind looks up eleven child views by id and passes
 * them to the private constructor. Because bind is the only path to that constructor, a binding
 * exists only when every view was found, and its final fields never change after that. getRoot
 * hands the top ConstraintLayout to whichever code displays it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * This is the inflated top view itself; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottom1;

  @NonNull
  public final TextView bottom2;

  @NonNull
  public final TextView bottom3;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tagPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView version;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottom1,
      @NonNull TextView bottom2, @NonNull TextView bottom3, @NonNull ConstraintLayout clVersion,
      @NonNull ImageView icon, @NonNull LinearLayout llPhone, @NonNull TextView phone,
      @NonNull RecyclerView rvList, @NonNull TextView tagPhone, @NonNull Toolbar toolbar,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.bottom1 = bottom1;
    this.bottom2 = bottom2;
    this.bottom3 = bottom3;
    this.clVersion = clVersion;
    this.icon = icon;
    this.llPhone = llPhone;
    this.phone = phone;
    this.rvList = rvList;
    this.tagPhone = tagPhone;
    this.toolbar = toolbar;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout parameters, and
    // attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching. When a lookup returns null, the break leaves id
    // naming the first missing view in this order.
    missingId: {
      id = R.id.bottom1;
      // findViewById is generic, so if a view with this id has another type, the assignment throws
      // ClassCastException.
      TextView bottom1 = rootView.findViewById(id);
      if (bottom1 == null) {
        break missingId;
      }

      id = R.id.bottom2;
      TextView bottom2 = rootView.findViewById(id);
      if (bottom2 == null) {
        break missingId;
      }

      id = R.id.bottom3;
      TextView bottom3 = rootView.findViewById(id);
      if (bottom3 == null) {
        break missingId;
      }

      id = R.id.clVersion;
      ConstraintLayout clVersion = rootView.findViewById(id);
      if (clVersion == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tagPhone;
      TextView tagPhone = rootView.findViewById(id);
      if (tagPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, bottom1, bottom2, bottom3,
          clVersion, icon, llPhone, phone, rvList, tagPhone, toolbar, version);
    }
    // This is reached only after a break. If phone were absent, the message would end with
    // "com.lorbevia.merchant:id/phone", the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
