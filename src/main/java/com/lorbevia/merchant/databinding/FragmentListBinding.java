/*
 * Binds the list screen layout, fragment_list, whose root must be a ConstraintLayout holding a
 * MaterialButton, a LinearLayout, a RecyclerView and a TabLayout. inflate builds the tree,
 * optionally attaches it, then calls bind, which finds the four children by ID and hands them to
 * the private constructor. If any is absent, bind throws naming the first missing ID, so a built
 * binding never has null fields.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btSearch;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RecyclerView rvCategoryGoods;

  @NonNull
  public final TabLayout tlCategory;

  private FragmentListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btSearch, @NonNull final LinearLayout llHead,
      @NonNull final RecyclerView rvCategoryGoods, @NonNull final TabLayout tlCategory) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.llHead = llHead;
    this.rvCategoryGoods = rvCategoryGoods;
    this.tlCategory = tlCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull final LayoutInflater inflater) {
    // Builds a detached tree; the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root. attachToParent true
    // with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull final View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // With four lookups in this order, the ID reported after a break is the earliest absent one.
      // If btSearch and tlCategory were both missing, only btSearch appears in the message.
      id = R.id.btSearch;
      final MaterialButton btSearch = rootView.findViewById(id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.llHead;
      final LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rvCategoryGoods;
      final RecyclerView rvCategoryGoods = rootView.findViewById(id);
      if (rvCategoryGoods == null) {
        break missingId;
      }

      id = R.id.tlCategory;
      final TabLayout tlCategory = rootView.findViewById(id);
      if (tlCategory == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a
      // ConstraintLayout.
      return new FragmentListBinding((ConstraintLayout) rootView, btSearch, llHead,
          rvCategoryGoods, tlCategory);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
