/*
 * Binds the views of the activity_recharge layout to typed final fields, one per required id.
 * Either inflate overload inflates that layout and passes the root to bind. bind looks up eight
 * ids in turn and builds an instance only when all are found and the root is a ConstraintLayout;
 * otherwise it throws.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityRechargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btImmediatePayment;

    @NonNull
    public final TextView desc;

    @NonNull
    public final LinearLayout llPayCount;

    @NonNull
    public final LinearLayout llPayType;

    /**
     * Named rlBottom but typed LinearLayout. The assignment in bind converts to this type, so the
     * view under that id here must be a LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rlBottom;

    @NonNull
    public final RecyclerView rvMoney;

    /**
     * R.id.rvPayType is also used by the pay-order binding. Each lookup searches only the subtree
     * of the root given to bind, so the two layouts never pick up each other's view.
     */
    @NonNull
    public final RecyclerView rvPayType;

    @NonNull
    public final Toolbar toolbar;

    private ActivityRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btImmediatePayment,
            @NonNull TextView desc, @NonNull LinearLayout llPayCount, @NonNull LinearLayout llPayType,
            @NonNull LinearLayout rlBottom, @NonNull RecyclerView rvMoney, @NonNull RecyclerView rvPayType,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btImmediatePayment = btImmediatePayment;
        this.desc = desc;
        this.llPayCount = llPayCount;
        this.llPayType = llPayType;
        this.rlBottom = rlBottom;
        this.rvMoney = rvMoney;
        this.rvPayType = rvPayType;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent and leaving the root detached.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, because addView is called on it
     * after inflation rather than by the inflater.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error below.
        int id;
        // With desc absent, btImmediatePayment is found first, then the block breaks with id set
        // to R.id.desc, and the remaining six lookups never run.
        missingId: {
            id = R.id.btImmediatePayment;
            MaterialButton btImmediatePayment = rootView.findViewById(id);
            if (btImmediatePayment == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.llPayCount;
            LinearLayout llPayCount = rootView.findViewById(id);
            if (llPayCount == null) {
                break missingId;
            }

            id = R.id.llPayType;
            LinearLayout llPayType = rootView.findViewById(id);
            if (llPayType == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            LinearLayout rlBottom = rootView.findViewById(id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rvMoney;
            RecyclerView rvMoney = rootView.findViewById(id);
            if (rvMoney == null) {
                break missingId;
            }

            id = R.id.rvPayType;
            RecyclerView rvPayType = rootView.findViewById(id);
            if (rvPayType == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout fails with
            // ClassCastException after all eight views were found.
            return new ActivityRechargeBinding((ConstraintLayout) rootView, btImmediatePayment, desc, llPayCount,
                    llPayType, rlBottom, rvMoney, rvPayType, toolbar);
        }
        // Converts the failing id to its resource name for the message; an id with no resource
        // name raises Resources.NotFoundException here instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
