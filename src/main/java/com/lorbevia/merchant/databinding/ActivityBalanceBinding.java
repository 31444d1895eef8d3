/*
 * Binds the balance screen layout to typed references for thirteen views. These include a
 * pull-to-refresh container with its header and footer, a list, title and bottom sections, a
 * payment button and three text views. inflate builds the tree from R.layout.activity_balance and
 * hands it to bind. bind resolves every view by id in a fixed order and only then calls the
 * private constructor. A binding therefore always holds all thirteen views, and if any is absent,
 * bind throws and names the first one missing.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBalanceBinding implements ViewBinding {
  /**
   * The inflated top view, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btImmediatePayment;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Typed as the refresh library's ClassicsFooter, so the layout must use that class for this id.
   */
  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rlBottom;

  /**
   * Held as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final RelativeLayout tagTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccountLimit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView type;

  private ActivityBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btImmediatePayment, @NonNull ConstraintLayout clTitle,
      @NonNull ClassicsFooter footer, @NonNull ClassicsHeader header,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout rlBottom, @NonNull View splitLine, @NonNull RelativeLayout tagTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvAccountLimit, @NonNull TextView tvPrice,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.btImmediatePayment = btImmediatePayment;
    this.clTitle = clTitle;
    this.footer = footer;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.splitLine = splitLine;
    this.tagTitle = tagTitle;
    this.toolbar = toolbar;
    this.tvAccountLimit = tvAccountLimit;
    this.tvPrice = tvPrice;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflation alone never adds the root to parent. The parent, if
    // any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_balance, parent, false);
    // Attaching is manual. A true flag requires a non-null parent, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step writes id first and then looks the view up. The first null result breaks out with
    // id still set to that view, so the error names the first gap in this order, starting with
    // btImmediatePayment.
    missingId: {
      id = R.id.btImmediatePayment;
      MaterialButton btImmediatePayment = rootView.findViewById(id);
      if (btImmediatePayment == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.footer;
      // findViewById infers its type from this assignment. A view with this id of another class
      // throws ClassCastException rather than breaking out.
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

      id = R.id.rlBottom;
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.splitLine;
      // A View target accepts whatever class sits at this id, so only a missing id can fail this
      // step.
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tagTitle;
      RelativeLayout tagTitle = rootView.findViewById(id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccountLimit;
      TextView tvAccountLimit = rootView.findViewById(id);
      if (tvAccountLimit == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The arguments must match the constructor's order exactly. The root is cast to
      // ConstraintLayout, which the layout's top element must be.
      return new ActivityBalanceBinding((ConstraintLayout) rootView, btImmediatePayment, clTitle,
          footer, header, recyclerView, refreshLayout, rlBottom, splitLine, tagTitle, toolbar,
          tvAccountLimit, tvPrice, type);
    }
    // This is reached only after a break. A missing footer, for example, yields "Missing required
    // view with ID: com.lorbevia.merchant:id/footer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
