/*
 * Binds the account-settings layout to typed references for its quit button, list and toolbar.
 * inflate builds the tree from R.layout.activity_account_settings and hands it to bind, which
 * resolves the three views by id. bind then either returns a complete binding or throws for the
 * first view it cannot find.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btQuit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btQuit, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btQuit = btQuit;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and does not attach the root, so the root's own
    // layout parameters are not set by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters here. Attaching happens below, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order btQuit, recyclerView, toolbar. The exception names the first
    // one missing in that order.
    missingId: {
      id = R.id.btQuit;
      MaterialButton btQuit = rootView.findViewById(id);
      if (btQuit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be that type.
      return new ActivityAccountSettingsBinding((ConstraintLayout) rootView, btQuit, recyclerView,
          toolbar);
    }
    // The resource name gives the readable id of the missing view, for example
    // "com.lorbevia.merchant:id/btQuit", for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
