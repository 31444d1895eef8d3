/*
 * Resolves the eight required views of the activity_reset_passwords layout into typed final
 * fields. inflate builds the root, and bind checks btRegistered, four TextInputLayout ids,
 * ll_agreement, toolbar and tvSendCaptcha in that order. Only then does the private constructor
 * store them. The first missing id ends the lookups with a NullPointerException naming it, and a
 * root that is not a ConstraintLayout fails at the cast.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityResetPasswordsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btRegistered and llAgreement use the same id constants as the registration binding. This
     * works because findViewById searches only below the root given to bind.
     */
    @NonNull
    public final MaterialButton btRegistered;

    /**
     * etAgainPassword is required here in addition to etPassword, so the layout must contain all
     * four TextInputLayout ids for bind to succeed.
     */
    @NonNull
    public final TextInputLayout etAgainPassword;

    @NonNull
    public final TextInputLayout etCaptcha;

    @NonNull
    public final TextInputLayout etPassword;

    @NonNull
    public final TextInputLayout etPhone;

    @NonNull
    public final LinearLayout llAgreement;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSendCaptcha;

    private ActivityResetPasswordsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btRegistered,
            @NonNull TextInputLayout etAgainPassword, @NonNull TextInputLayout etCaptcha,
            @NonNull TextInputLayout etPassword, @NonNull TextInputLayout etPhone, @NonNull LinearLayout llAgreement,
            @NonNull Toolbar toolbar, @NonNull TextView tvSendCaptcha) {
        this.rootView = rootView;
        this.btRegistered = btRegistered;
        this.etAgainPassword = etAgainPassword;
        this.etCaptcha = etCaptcha;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.llAgreement = llAgreement;
        this.toolbar = toolbar;
        this.tvSendCaptcha = tvSendCaptcha;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the root is returned detached.
     */
    @NonNull
    public static ActivityResetPasswordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only shapes the root's layout params during inflation; with attachToParent
     * true it must be non-null for the later addView.
     */
    @NonNull
    public static ActivityResetPasswordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reset_passwords, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetPasswordsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error below.
        int id;
        // Each lookup overwrites id before searching, so when the block breaks, id always holds
        // the constant that returned null.
        missingId: {
            id = R.id.btRegistered;
            MaterialButton btRegistered = rootView.findViewById(id);
            if (btRegistered == null) {
                break missingId;
            }

            id = R.id.etAgainPassword;
            TextInputLayout etAgainPassword = rootView.findViewById(id);
            if (etAgainPassword == null) {
                break missingId;
            }

            id = R.id.etCaptcha;
            TextInputLayout etCaptcha = rootView.findViewById(id);
            if (etCaptcha == null) {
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

            id = R.id.ll_agreement;
            LinearLayout llAgreement = rootView.findViewById(id);
            if (llAgreement == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvSendCaptcha;
            TextView tvSendCaptcha = rootView.findViewById(id);
            if (tvSendCaptcha == null) {
                break missingId;
            }

            // Casts the root only after all eight views were found; a root of another type throws
            // ClassCastException here.
            return new ActivityResetPasswordsBinding((ConstraintLayout) rootView, btRegistered, etAgainPassword,
                    etCaptcha, etPassword, etPhone, llAgreement, toolbar, tvSendCaptcha);
        }
        // The resource name comes from the root's Resources; an id that has no name there raises
        // Resources.NotFoundException before the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
