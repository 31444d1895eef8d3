/*
 * Turns the search screen's layout into typed view references. Both inflate overloads build the
 * tree from R.layout.activity_search and then call bind on its root. bind looks up fifteen
 * required children by id in declaration order, including the header and footer of the
 * SmartRefreshLayout library's refresh layout and a Flexbox container, and then passes them to the
 * private constructor. An absent id ends bind with a NullPointerException naming that resource, so
 * no instance exists with a null field. The root must be a ConstraintLayout for the final cast to
 * pass.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is reachable only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clHistory;

  /**
   * Filled from R.id.flexbox_layout. This is the one id in this binding whose spelling differs
   * from its field name, so a rename in the layout must use that id.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * This view and header come from the refresh library's classic header and footer types. The
   * layout must declare those exact classes under these ids, or bind's assignments throw
   * ClassCastException.
   */
  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llEmptyStatusSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final RecyclerView rvGoods;

  /**
   * This field is the framework android.widget.SearchView. A layout that declares the AndroidX
   * SearchView under R.id.svSearch would fail the assignment in bind, because that class does not
   * extend this one.
   */
  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final TextView tvSeachTag;

  @NonNull
  public final TextView tvSearch;

  /**
   * Only bind calls this, after every one of the fifteen lookups returned a view.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoods, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clHistory, @NonNull FlexboxLayout flexboxLayout,
      @NonNull ClassicsFooter footer, @NonNull ClassicsHeader header, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llEmptyStatusSearch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlSort,
      @NonNull RecyclerView rvGoods, @NonNull SearchView svSearch, @NonNull TextView tvSeachTag,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.clGoods = clGoods;
    this.clHead = clHead;
    this.clHistory = clHistory;
    this.flexboxLayout = flexboxLayout;
    this.footer = footer;
    this.header = header;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llEmptyStatusSearch = llEmptyStatusSearch;
    this.refreshLayout = refreshLayout;
    this.rlSort = rlSort;
    this.rvGoods = rvGoods;
    this.svSearch = svSearch;
    this.tvSeachTag = tvSeachTag;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, using parent only for layout params, and added by hand below
    // if requested. With attachToParent true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each search means a break leaves id on the first missing view. For
    // example, if refreshLayout is absent, the nine views before it were found, the last five are
    // skipped, and id holds R.id.refreshLayout.
    missingId: {
      id = R.id.clGoods;
      ConstraintLayout clGoods = rootView.findViewById(id);
      if (clGoods == null) {
        break missingId;
      }

      id = R.id.clHead;
      ConstraintLayout clHead = rootView.findViewById(id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.clHistory;
      ConstraintLayout clHistory = rootView.findViewById(id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = rootView.findViewById(id);
      if (flexboxLayout == null) {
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

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llEmptyStatusSearch;
      LinearLayout llEmptyStatusSearch = rootView.findViewById(id);
      if (llEmptyStatusSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlSort;
      RelativeLayout rlSort = rootView.findViewById(id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.svSearch;
      SearchView svSearch = rootView.findViewById(id);
      if (svSearch == null) {
        break missingId;
      }

      id = R.id.tvSeachTag;
      TextView tvSeachTag = rootView.findViewById(id);
      if (tvSeachTag == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast assumes activity_search's root element is a ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clGoods, clHead, clHistory,
          flexboxLayout, footer, header, ivBack, ivDelete, llEmptyStatusSearch, refreshLayout,
          rlSort, rvGoods, svSearch, tvSeachTag, tvSearch);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
