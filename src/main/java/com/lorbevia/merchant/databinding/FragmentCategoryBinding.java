/*
 * Binds the category screen's layout. inflate builds fragment_category, optionally attaches it to
 * a parent, and calls bind, which looks up the eight child views by ID beneath the root. The
 * private constructor stores the views in public final fields, giving callers typed access without
 * further lookups. Any absent child makes bind throw before an object is built, and the message
 * names only the first missing ID in lookup order. The root view must be a ConstraintLayout.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCategoryBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btSearch;

  @NonNull
  public final ConstraintLayout clCategoryGoods;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCategoryGoods;

  @NonNull
  public final RecyclerView rvSecondCategory;

  @NonNull
  public final TabLayout tlCategory;

  @NonNull
  public final TextView tvNoGoods;

  /**
   * Only bind constructs this, and only once all eight lookups have returned non-null views.
   */
  private FragmentCategoryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btSearch, @NonNull final ConstraintLayout clCategoryGoods,
      @NonNull final LinearLayout llFilter, @NonNull final SmartRefreshLayout refreshLayout,
      @NonNull final RecyclerView rvCategoryGoods, @NonNull final RecyclerView rvSecondCategory,
      @NonNull final TabLayout tlCategory, @NonNull final TextView tvNoGoods) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.clCategoryGoods = clCategoryGoods;
    this.llFilter = llFilter;
    this.refreshLayout = refreshLayout;
    this.rvCategoryGoods = rvCategoryGoods;
    this.rvSecondCategory = rvSecondCategory;
    this.tlCategory = tlCategory;
    this.tvNoGoods = tvNoGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached with no parent. The caller must attach getRoot() itself, and the root's
    // layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root itself. Attaching happens
    // only through the addView call, which requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull final View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order and id holds the one in progress, so the ID left after a break
      // is the first missing one. findViewById also matches the root itself.
      id = R.id.btSearch;
      final MaterialButton btSearch = rootView.findViewById(id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.clCategoryGoods;
      final ConstraintLayout clCategoryGoods = rootView.findViewById(id);
      if (clCategoryGoods == null) {
        break missingId;
      }

      id = R.id.llFilter;
      final LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      final SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCategoryGoods;
      final RecyclerView rvCategoryGoods = rootView.findViewById(id);
      if (rvCategoryGoods == null) {
        break missingId;
      }

      id = R.id.rvSecondCategory;
      final RecyclerView rvSecondCategory = rootView.findViewById(id);
      if (rvSecondCategory == null) {
        break missingId;
      }

      id = R.id.tlCategory;
      final TabLayout tlCategory = rootView.findViewById(id);
      if (tlCategory == null) {
        break missingId;
      }

      id = R.id.tvNoGoods;
      final TextView tvNoGoods = rootView.findViewById(id);
      if (tvNoGoods == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of another type raises ClassCastException here,
      // after all child lookups have passed.
      return new FragmentCategoryBinding((ConstraintLayout) rootView, btSearch, clCategoryGoods,
          llFilter, refreshLayout, rvCategoryGoods, rvSecondCategory, tlCategory, tvNoGoods);
    }
    // Converts the failing numeric ID to its resource name so the NullPointerException message
    // identifies the view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
