/*
 * Turns the return-progress layout into typed view references. Both inflate overloads build the
 * tree from R.layout.activity_return_progress and then hand its root to bind. bind finds fifteen
 * required child views by id, in a fixed order, and only then calls the private constructor. Every
 * instance therefore holds a non-null reference in each field, and bind can also be used on its
 * own for a tree inflated elsewhere. Lookups stop at the first absent id, and the
 * NullPointerException names that id's resource.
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
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class ActivityReturnProgressBinding implements ViewBinding {
  /**
   * The outer root, set from the cast in bind. It is a different reference from the content field,
   * which bind finds by id inside the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a second ConstraintLayout, found under R.id.content. It is the only child in this
   * binding that shares the root's type.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivProcess;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final TextView orderNO;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTitle;

  @NonNull
  public final TextView tvProcessTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Only bind calls this, after all fifteen lookups succeeded, so each public field is non-null
   * from construction on.
   */
  private ActivityReturnProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivEnd, @NonNull ImageView ivLine1,
      @NonNull ImageView ivLine2, @NonNull ImageView ivProcess, @NonNull ImageView ivStart,
      @NonNull LinearLayout llEnd, @NonNull LinearLayout llProcess, @NonNull LinearLayout llStart,
      @NonNull TextView orderNO, @NonNull Toolbar toolbar, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTitle, @NonNull TextView tvProcessTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.content = content;
    this.ivEnd = ivEnd;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.ivProcess = ivProcess;
    this.ivStart = ivStart;
    this.llEnd = llEnd;
    this.llProcess = llProcess;
    this.llStart = llStart;
    this.orderNO = orderNO;
    this.toolbar = toolbar;
    this.tvEndTime = tvEndTime;
    this.tvEndTitle = tvEndTitle;
    this.tvProcessTime = tvProcessTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately below, so bind
    // always sees a detached or freshly added root. If attachToParent is true, parent cannot be
    // null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_return_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each lookup, so leaving the block early keeps the first id
    // that findViewById could not resolve anywhere under rootView.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      ImageView ivEnd = rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivLine1;
      ImageView ivLine1 = rootView.findViewById(id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.ivLine2;
      ImageView ivLine2 = rootView.findViewById(id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.ivProcess;
      ImageView ivProcess = rootView.findViewById(id);
      if (ivProcess == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.llEnd;
      LinearLayout llEnd = rootView.findViewById(id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.llProcess;
      LinearLayout llProcess = rootView.findViewById(id);
      if (llProcess == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.orderNO;
      TextView orderNO = rootView.findViewById(id);
      if (orderNO == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndTitle;
      TextView tvEndTitle = rootView.findViewById(id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tvProcessTime;
      TextView tvProcessTime = rootView.findViewById(id);
      if (tvProcessTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root element of activity_return_progress must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new ActivityReturnProgressBinding((ConstraintLayout) rootView, content, ivEnd,
          ivLine1, ivLine2, ivProcess, ivStart, llEnd, llProcess, llStart, orderNO, toolbar,
          tvEndTime, tvEndTitle, tvProcessTime, tvStartTime);
    }
    // For example, if ivLine2 is missing, content, ivEnd and ivLine1 have already been found, id
    // holds R.id.ivLine2, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
