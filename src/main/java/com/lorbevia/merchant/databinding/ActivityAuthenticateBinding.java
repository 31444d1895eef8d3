/*
 * Binds the authentication form layout to typed references: a submit button, three text fields and
 * a TextInputLayout looked up for each of them, plus a toolbar. inflate builds the tree from
 * R.layout.activity_authenticate and passes it to bind. bind resolves all eight views by id before
 * calling the private constructor. Each EditText and its TextInputLayout are found separately by
 * id, so both ids must exist in the layout. Otherwise bind throws instead of returning a partial
 * binding.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAuthenticateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btAuthenticate;

  /**
   * The text field is exposed directly, so callers read the entered text from here. The matching
   * TextInputLayout field is a separate reference.
   */
  @NonNull
  public final EditText etCitySite;

  @NonNull
  public final EditText etShopAddress;

  @NonNull
  public final EditText etShopName;

  /**
   * Kept apart from etCitySite so callers can work with the surrounding layout as well as the
   * field itself.
   */
  @NonNull
  public final TextInputLayout tilCitySite;

  @NonNull
  public final TextInputLayout tilShopAddress;

  @NonNull
  public final TextInputLayout tilShopName;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAuthenticateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAuthenticate, @NonNull EditText etCitySite,
      @NonNull EditText etShopAddress, @NonNull EditText etShopName,
      @NonNull TextInputLayout tilCitySite, @NonNull TextInputLayout tilShopAddress,
      @NonNull TextInputLayout tilShopName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btAuthenticate = btAuthenticate;
    this.etCitySite = etCitySite;
    this.etShopAddress = etShopAddress;
    this.etShopName = etShopName;
    this.tilCitySite = tilCitySite;
    this.tilShopAddress = tilShopAddress;
    this.tilShopName = tilShopName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form gives the root no container layout parameters and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only lends layout parameters, and the explicit addView
    // below is the single point of attachment.
    View root = inflater.inflate(R.layout.activity_authenticate, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup. A break out of this block therefore always leaves id holding
    // the first view that was not found, in the order listed here, starting with btAuthenticate.
    missingId: {
      id = R.id.btAuthenticate;
      MaterialButton btAuthenticate = rootView.findViewById(id);
      if (btAuthenticate == null) {
        break missingId;
      }

      id = R.id.etCitySite;
      // The result is typed from the assignment. A view with this id that is not an EditText
      // raises ClassCastException instead of yielding null.
      EditText etCitySite = rootView.findViewById(id);
      if (etCitySite == null) {
        break missingId;
      }

      id = R.id.etShopAddress;
      EditText etShopAddress = rootView.findViewById(id);
      if (etShopAddress == null) {
        break missingId;
      }

      id = R.id.etShopName;
      EditText etShopName = rootView.findViewById(id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.tilCitySite;
      TextInputLayout tilCitySite = rootView.findViewById(id);
      if (tilCitySite == null) {
        break missingId;
      }

      id = R.id.tilShopAddress;
      TextInputLayout tilShopAddress = rootView.findViewById(id);
      if (tilShopAddress == null) {
        break missingId;
      }

      id = R.id.tilShopName;
      TextInputLayout tilShopName = rootView.findViewById(id);
      if (tilShopName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout's top element; any other root type
      // throws here.
      return new ActivityAuthenticateBinding((ConstraintLayout) rootView, btAuthenticate, etCitySite,
          etShopAddress, etShopName, tilCitySite, tilShopAddress, tilShopName, toolbar);
    }
    // Only a break reaches this line. For a missing etShopName, the message ends with
    // "com.lorbevia.merchant:id/etShopName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
