/*
 * Gives typed access to the home screen's layout, whose root is a pull-to-refresh container
 * holding banners, grids, lists, tabs and a countdown. inflate builds fragment_home, optionally
 * attaches it, and passes the root to bind. Bind looks up twenty-one child views by ID and takes
 * the refresh layout from the root itself before calling the private constructor. A missing child
 * aborts bind with an exception naming the first absent ID, so every field of a built binding is
 * non-null. The root must be a SmartRefreshLayout, since bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.view.MyGridView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {

  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerBroadcast;

  @NonNull
  public final MaterialButton btSearch;

  @NonNull
  public final ConstraintLayout clAppBar;

  @NonNull
  public final ConstraintLayout clSpike;

  @NonNull
  public final TextView cvSpikeStatus;

  @NonNull
  public final CountdownView cvSpikeTime;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final MyGridView gvActivity;

  @NonNull
  public final MyGridView gvTreasureChest;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llBroadcast;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAdvertising;

  @NonNull
  public final RecyclerView rvCategoryGoods;

  @NonNull
  public final RecyclerView rvSpikeGoods;

  @NonNull
  public final TabLayout tlCategory;

  @NonNull
  public final TextView tvSpikeTitle;

  /**
   * Reached only from bind. Every argument has been checked, or, for the root and refreshLayout,
   * taken from the same cast view.
   */
  private FragmentHomeBinding(@NonNull final SmartRefreshLayout rootView,
      @NonNull final Banner banner, @NonNull final Banner bannerBroadcast,
      @NonNull final MaterialButton btSearch, @NonNull final ConstraintLayout clAppBar,
      @NonNull final ConstraintLayout clSpike, @NonNull final TextView cvSpikeStatus,
      @NonNull final CountdownView cvSpikeTime, @NonNull final ClassicsFooter footer,
      @NonNull final MyGridView gvActivity, @NonNull final MyGridView gvTreasureChest,
      @NonNull final ClassicsHeader header, @NonNull final ImageView ivLocation,
      @NonNull final ImageView ivMessage, @NonNull final LinearLayout llActivity,
      @NonNull final LinearLayout llBroadcast, @NonNull final NestedScrollView nsvMain,
      @NonNull final SmartRefreshLayout refreshLayout,
      @NonNull final RecyclerView rvAdvertising, @NonNull final RecyclerView rvCategoryGoods,
      @NonNull final RecyclerView rvSpikeGoods, @NonNull final TabLayout tlCategory,
      @NonNull final TextView tvSpikeTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerBroadcast = bannerBroadcast;
    this.btSearch = btSearch;
    this.clAppBar = clAppBar;
    this.clSpike = clSpike;
    this.cvSpikeStatus = cvSpikeStatus;
    this.cvSpikeTime = cvSpikeTime;
    this.footer = footer;
    this.gvActivity = gvActivity;
    this.gvTreasureChest = gvTreasureChest;
    this.header = header;
    this.ivLocation = ivLocation;
    this.ivMessage = ivMessage;
    this.llActivity = llActivity;
    this.llBroadcast = llBroadcast;
    this.nsvMain = nsvMain;
    this.refreshLayout = refreshLayout;
    this.rvAdvertising = rvAdvertising;
    this.rvCategoryGoods = rvCategoryGoods;
    this.rvSpikeGoods = rvSpikeGoods;
    this.tlCategory = tlCategory;
    this.tvSpikeTitle = tvSpikeTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Returns the SmartRefreshLayout type so callers can make refresh calls on the root without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached tree and must add getRoot() to a
    // container. The root's layout_ attributes have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches here, so the root comes back directly. A non-null parent only
    // shapes LayoutParams, and attachToParent with a null parent throws at addView.
    final View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull final View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves the ID of the view that failed.
      // If banner and tvSpikeTitle were both absent, only banner is named, because the search
      // stops at the first.
      id = R.id.banner;
      final Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerBroadcast;
      final Banner bannerBroadcast = rootView.findViewById(id);
      if (bannerBroadcast == null) {
        break missingId;
      }

      id = R.id.btSearch;
      final MaterialButton btSearch = rootView.findViewById(id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.clAppBar;
      final ConstraintLayout clAppBar = rootView.findViewById(id);
      if (clAppBar == null) {
        break missingId;
      }

      id = R.id.clSpike;
      final ConstraintLayout clSpike = rootView.findViewById(id);
      if (clSpike == null) {
        break missingId;
      }

      id = R.id.cvSpikeStatus;
      // Looked up with a TextView target type; findViewById's result is cast at this assignment,
      // so a view of an incompatible class at this ID throws ClassCastException.
      final TextView cvSpikeStatus = rootView.findViewById(id);
      if (cvSpikeStatus == null) {
        break missingId;
      }

      id = R.id.cvSpikeTime;
      final CountdownView cvSpikeTime = rootView.findViewById(id);
      if (cvSpikeTime == null) {
        break missingId;
      }

      id = R.id.footer;
      final ClassicsFooter footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gvActivity;
      final MyGridView gvActivity = rootView.findViewById(id);
      if (gvActivity == null) {
        break missingId;
      }

      id = R.id.gvTreasureChest;
      final MyGridView gvTreasureChest = rootView.findViewById(id);
      if (gvTreasureChest == null) {
        break missingId;
      }

      id = R.id.header;
      final ClassicsHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      final ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      final ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.llActivity;
      final LinearLayout llActivity = rootView.findViewById(id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.llBroadcast;
      final LinearLayout llBroadcast = rootView.findViewById(id);
      if (llBroadcast == null) {
        break missingId;
      }

      id = R.id.nsvMain;
      final NestedScrollView nsvMain = rootView.findViewById(id);
      if (nsvMain == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so there is no lookup or null check and id still
      // holds nsvMain's ID. A root of another type throws ClassCastException here, before the
      // remaining lookups.
      final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvAdvertising;
      final RecyclerView rvAdvertising = rootView.findViewById(id);
      if (rvAdvertising == null) {
        break missingId;
      }

      id = R.id.rvCategoryGoods;
      final RecyclerView rvCategoryGoods = rootView.findViewById(id);
      if (rvCategoryGoods == null) {
        break missingId;
      }

      id = R.id.rvSpikeGoods;
      final RecyclerView rvSpikeGoods = rootView.findViewById(id);
      if (rvSpikeGoods == null) {
        break missingId;
      }

      id = R.id.tlCategory;
      final TabLayout tlCategory = rootView.findViewById(id);
      if (tlCategory == null) {
        break missingId;
      }

      id = R.id.tvSpikeTitle;
      final TextView tvSpikeTitle = rootView.findViewById(id);
      if (tvSpikeTitle == null) {
        break missingId;
      }

      // Casts the same root again. This cannot fail, since the cast above already succeeded, and
      // the same reference is passed twice.
      return new FragmentHomeBinding((SmartRefreshLayout) rootView, banner, bannerBroadcast,
          btSearch, clAppBar, clSpike, cvSpikeStatus, cvSpikeTime, footer, gvActivity, gvTreasureChest,
          header, ivLocation, ivMessage, llActivity, llBroadcast, nsvMain, refreshLayout,
          rvAdvertising, rvCategoryGoods, rvSpikeGoods, tlCategory, tvSpikeTitle);
    }
    // Reached only after a break. getResourceName maps the numeric ID to its package:type/entry
    // name so the message tells which view is missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
