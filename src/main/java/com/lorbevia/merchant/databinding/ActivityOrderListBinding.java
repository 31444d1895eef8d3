/*
 * Holds typed references to the seven child views of the order-list layout and to its
 * ConstraintLayout root. inflate creates the tree from R.layout.activity_order_list and passes it
 * to bind. bind looks up each view by ID in a fixed order and builds the binding only if all are
 * present. The first missing view ends the search with a NullPointerException naming its resource.
 * The refresh header, footer and layout come from the SmartRefreshLayout library and are only
 * referenced here, not configured.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The class is final and its constructor is private, so inflate and bind are the only ways to
 * obtain one.
 */
public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is non-null and fixed once bind succeeds.
   */
  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final LinearLayout llEmptyStatusOrder;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TabLayout tlOrderStatus;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order must match the call in bind, where every argument is checked for null
   * first.
   */
  private ActivityOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsFooter footer, @NonNull ClassicsHeader header,
      @NonNull LinearLayout llEmptyStatusOrder, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrder, @NonNull TabLayout tlOrderStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.llEmptyStatusOrder = llEmptyStatusOrder;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.tlOrderStatus = tlOrderStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is not attached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root. Parent only supplies layout
    // params, and attaching is done just below instead.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves id naming the first view not found. For example,
   * with header missing, footer is found, id equals R.id.header at the break, and the exception
   * names that ID.
   */
  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer;
      ClassicsFooter footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      ClassicsHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.llEmptyStatusOrder;
      LinearLayout llEmptyStatusOrder = rootView.findViewById(id);
      if (llEmptyStatusOrder == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvOrder;
      RecyclerView rvOrder = rootView.findViewById(id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tlOrderStatus;
      TabLayout tlOrderStatus = rootView.findViewById(id);
      if (tlOrderStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityOrderListBinding((ConstraintLayout) rootView, footer, header,
          llEmptyStatusOrder, refreshLayout, rvOrder, tlOrderStatus, toolbar);
    }
    // Turns the numeric ID into its readable resource name for the exception message; an ID
    // unknown to these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
