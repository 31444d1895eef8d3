/*
 * Gives direct access to the seven required child views of the activity_login layout through
 * public final fields. inflate builds the layout, optionally adds it to a parent, and passes the
 * root to bind. bind finds each view by ID beneath the root and either returns a binding with all
 * of them set or throws, naming the first one absent.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final CheckBox cbZY;

  @NonNull
  public final TextInputLayout etPassword;

  @NonNull
  public final TextInputLayout etPhone;

  @NonNull
  public final ImageView loginBg;

  @NonNull
  public final TextView tvRegistered;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btLogin, @NonNull CheckBox cbZY,
      @NonNull TextInputLayout etPassword, @NonNull TextInputLayout etPhone,
      @NonNull ImageView loginBg, @NonNull TextView tvRegistered, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cbZY = cbZY;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.loginBg = loginBg;
    this.tvRegistered = tvRegistered;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens manually below, and a null parent with
    // attachToParent set fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the ID just searched.
    missingId: {
      id = R.id.btLogin;
      MaterialButton btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cbZY;
      CheckBox cbZY = rootView.findViewById(id);
      if (cbZY == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputLayout etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputLayout etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.loginBg;
      ImageView loginBg = rootView.findViewById(id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.tvRegistered;
      TextView tvRegistered = rootView.findViewById(id);
      if (tvRegistered == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btLogin, cbZY, etPassword,
          etPhone, loginBg, tvRegistered, tvReset);
    }
    // Example: if btLogin and cbZY resolve but etPassword is absent, the search stops there, later
    // views are never looked up, and the message names etPassword's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
