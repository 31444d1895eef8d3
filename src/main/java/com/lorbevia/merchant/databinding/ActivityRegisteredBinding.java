/*
 * Collects the ten required views of the activity_registered layout into final typed fields, among
 * them three TextInputLayouts, a CheckBox and three TextViews. Both inflate overloads end in bind.
 * bind finds each id under the root in a fixed order and stops at the first one missing, reporting
 * it by resource name. Otherwise it passes all ten views and the root to the private constructor,
 * so a built instance has every field set.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivityRegisteredBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btRegistered;

    @NonNull
    public final CheckBox cbCheck;

    /**
     * Typed as TextInputLayout, so the id etCaptcha must be on the TextInputLayout itself and not
     * on a child; otherwise the assignment in bind throws ClassCastException. The same holds for
     * etPassword and etPhone.
     */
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
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvSendCaptcha;

    /**
     * Private, so instances come only from bind, after all ten lookups returned non-null.
     */
    private ActivityRegisteredBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btRegistered,
            @NonNull CheckBox cbCheck, @NonNull TextInputLayout etCaptcha, @NonNull TextInputLayout etPassword,
            @NonNull TextInputLayout etPhone, @NonNull LinearLayout llAgreement, @NonNull Toolbar toolbar,
            @NonNull TextView tvAgreement, @NonNull TextView tvLogin, @NonNull TextView tvSendCaptcha) {
        this.rootView = rootView;
        this.btRegistered = btRegistered;
        this.cbCheck = cbCheck;
        this.etCaptcha = etCaptcha;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.llAgreement = llAgreement;
        this.toolbar = toolbar;
        this.tvAgreement = tvAgreement;
        this.tvLogin = tvLogin;
        this.tvSendCaptcha = tvSendCaptcha;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, leaving the inflated root detached and without parent-built
     * layout params.
     */
    @NonNull
    public static ActivityRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because parent.addView is called on it.
     */
    @NonNull
    public static ActivityRegisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_registered, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisteredBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error below.
        int id;
        missingId: {
            id = R.id.btRegistered;
            MaterialButton btRegistered = rootView.findViewById(id);
            if (btRegistered == null) {
                break missingId;
            }

            // cb_check and ll_agreement are snake-case ids while their fields are cbCheck and
            // llAgreement, so a search for the field name does not find the id.
            id = R.id.cb_check;
            CheckBox cbCheck = rootView.findViewById(id);
            if (cbCheck == null) {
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

            id = R.id.tvAgreement;
            TextView tvAgreement = rootView.findViewById(id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = rootView.findViewById(id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvSendCaptcha;
            TextView tvSendCaptcha = rootView.findViewById(id);
            if (tvSendCaptcha == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all ten lookups succeed; a root of
            // another type throws ClassCastException here.
            return new ActivityRegisteredBinding((ConstraintLayout) rootView, btRegistered, cbCheck, etCaptcha,
                    etPassword, etPhone, llAgreement, toolbar, tvAgreement, tvLogin, tvSendCaptcha);
        }
        // If only etPhone is missing, the first four lookups succeed, id ends as R.id.etPhone, and
        // the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
