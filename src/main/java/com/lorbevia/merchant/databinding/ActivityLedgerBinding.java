/*
 * Holds typed references to the views of the activity_ledger layout so callers can reach them
 * without repeated lookups. Callers get an instance in one of two ways: through inflate, which
 * builds the layout and hands its root to bind, or through bind directly on a view tree that
 * already exists. bind looks up each of the fifteen required views by ID under the root. It
 * constructs the binding only once all of them are found, so every public field of a returned
 * instance is non-null.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLedgerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView filterCategory;

  @NonNull
  public final TextView filterDate;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final View splitLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShipping;

  @NonNull
  public final TextView tvTagTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityLedgerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull TextView filterCategory,
      @NonNull TextView filterDate, @NonNull ClassicsFooter footer, @NonNull ClassicsHeader header,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlFilter, @NonNull View splitLine, @NonNull Toolbar toolbar,
      @NonNull TextView tvDay, @NonNull TextView tvGrandTotal, @NonNull TextView tvPrice,
      @NonNull TextView tvShipping, @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.filterCategory = filterCategory;
    this.filterDate = filterDate;
    this.footer = footer;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlFilter = rlFilter;
    this.splitLine = splitLine;
    this.toolbar = toolbar;
    this.tvDay = tvDay;
    this.tvGrandTotal = tvGrandTotal;
    this.tvPrice = tvPrice;
    this.tvShipping = tvShipping;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, while passing parent still lets the inflater create
    // layout parameters suited to it; attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLedgerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the view that was not found. Lookups run in the order below, so the first absent view
    // in that order is the one reported.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.filterCategory;
      TextView filterCategory = rootView.findViewById(id);
      if (filterCategory == null) {
        break missingId;
      }

      id = R.id.filterDate;
      TextView filterDate = rootView.findViewById(id);
      if (filterDate == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlFilter;
      RelativeLayout rlFilter = rootView.findViewById(id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = rootView.findViewById(id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvShipping;
      TextView tvShipping = rootView.findViewById(id);
      if (tvShipping == null) {
        break missingId;
      }

      id = R.id.tvTagTitle;
      TextView tvTagTitle = rootView.findViewById(id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails here with a
      // ClassCastException even when all fifteen views were found.
      return new ActivityLedgerBinding((ConstraintLayout) rootView, clTitle, filterCategory,
          filterDate, footer, header, recyclerView, refreshLayout, rlFilter, splitLine, toolbar,
          tvDay, tvGrandTotal, tvPrice, tvShipping, tvTagTitle);
    }
    // Reached only via break. For example, if every view up to tvGrandTotal exists but tvPrice
    // does not, id holds R.id.tvPrice and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
