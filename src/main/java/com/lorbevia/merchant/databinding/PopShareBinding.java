/*
 * Wraps the pop_share layout for view binding, with three share image views, three share text
 * labels, a divider and a cancel label. bind looks up all eight views by id in declaration order
 * and constructs the binding only if each one is found. Otherwise it throws a NullPointerException
 * naming the first missing id. The inflate methods create the tree from the layout and go through
 * the same bind path, so a layout lacking any of these ids fails as soon as it is inflated.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;

public final class PopShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shareQQ;

  @NonNull
  public final TextView shareTagQQ;

  @NonNull
  public final TextView shareTagTencent;

  @NonNull
  public final TextView shareTagWechat;

  @NonNull
  public final ImageView shareTencent;

  @NonNull
  public final ImageView shareWechat;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvCancel;

  private PopShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView shareQQ,
      @NonNull TextView shareTagQQ, @NonNull TextView shareTagTencent,
      @NonNull TextView shareTagWechat, @NonNull ImageView shareTencent,
      @NonNull ImageView shareWechat, @NonNull View splitLine, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.shareQQ = shareQQ;
    this.shareTagQQ = shareTagQQ;
    this.shareTagTencent = shareTagTencent;
    this.shareTagWechat = shareTagWechat;
    this.shareTencent = shareTencent;
    this.shareWechat = shareWechat;
    this.splitLine = splitLine;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater; addView then attaches the root,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records id before searching, so leaving the block reports which view was absent;
    // when several are missing, the earlier lookup wins.
    missingId: {
      id = R.id.shareQQ;
      ImageView shareQQ = rootView.findViewById(id);
      if (shareQQ == null) {
        break missingId;
      }

      id = R.id.shareTagQQ;
      TextView shareTagQQ = rootView.findViewById(id);
      if (shareTagQQ == null) {
        break missingId;
      }

      id = R.id.shareTagTencent;
      TextView shareTagTencent = rootView.findViewById(id);
      if (shareTagTencent == null) {
        break missingId;
      }

      id = R.id.shareTagWechat;
      TextView shareTagWechat = rootView.findViewById(id);
      if (shareTagWechat == null) {
        break missingId;
      }

      id = R.id.shareTencent;
      ImageView shareTencent = rootView.findViewById(id);
      if (shareTencent == null) {
        break missingId;
      }

      id = R.id.shareWechat;
      ImageView shareWechat = rootView.findViewById(id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.splitLine;
      // Typed as a plain View, so the divider id matches whatever widget the layout uses.
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new PopShareBinding((RelativeLayout) rootView, shareQQ, shareTagQQ, shareTagTencent,
          shareTagWechat, shareTencent, shareWechat, splitLine, tvCancel);
    }
    // getResourceName gives the id's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
