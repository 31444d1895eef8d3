/*
 * Holds typed references to the views of the activity_pay_order layout, so callers reach each one
 * as a field instead of looking it up by id again. Either inflate overload produces the root view
 * and hands it to bind. bind finds every required view under that root and only then calls the
 * private constructor, so an instance never exists with a null field. All fields are final and set
 * once, and no other state is kept. bind throws instead of returning when the root is not a
 * ConstraintLayout or when any of the fourteen looked-up ids is absent.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.view.SuperExpandableListView;
import com.google.android.material.button.MaterialButton;

public final class ActivityPayOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btSubmit;

    @NonNull
    public final ConstraintLayout clPayType;

    @NonNull
    public final View dividingLine;

    /**
     * bind assigns whatever findViewById returns for exListView to this declared type, so a view
     * of another class under that id throws ClassCastException at that assignment.
     */
    @NonNull
    public final SuperExpandableListView exListView;

    @NonNull
    public final NestedScrollView nsvMain;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlPayType;

    @NonNull
    public final RecyclerView rvPayType;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTagAmount;

    @NonNull
    public final TextView tvTagPayType;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final View vDividingLine;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already been
     * checked for null by then.
     */
    private ActivityPayOrderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btSubmit,
            @NonNull ConstraintLayout clPayType, @NonNull View dividingLine,
            @NonNull SuperExpandableListView exListView, @NonNull NestedScrollView nsvMain,
            @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlPayType, @NonNull RecyclerView rvPayType,
            @NonNull Toolbar toolbar, @NonNull TextView tvPrice, @NonNull TextView tvTagAmount,
            @NonNull TextView tvTagPayType, @NonNull TextView tvTotalAmount, @NonNull View vDividingLine) {
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.clPayType = clPayType;
        this.dividingLine = dividingLine;
        this.exListView = exListView;
        this.nsvMain = nsvMain;
        this.rlBottom = rlBottom;
        this.rlPayType = rlPayType;
        this.rvPayType = rvPayType;
        this.toolbar = toolbar;
        this.tvPrice = tvPrice;
        this.tvTagAmount = tvTagAmount;
        this.tvTagPayType = tvTagPayType;
        this.tvTotalAmount = tvTotalAmount;
        this.vDividingLine = vDividingLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated with no parent to build its layout
     * params against and is left detached.
     */
    @NonNull
    public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is given to the inflater only to build the root's layout params;
     * attaching, when asked for, is done afterwards by addView. With attachToParent true the
     * parent must therefore be non-null.
     */
    @NonNull
    public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pay_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these ids, not only a freshly inflated one.
     * findViewById checks the root itself and all its descendants, so how deeply a view is nested
     * does not matter.
     */
    @NonNull
    public static ActivityPayOrderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error below.
        int id;
        missingId: {
            // Lookups run in this fixed order and only the first missing id is reported: if both
            // btSubmit and tvPrice were absent, the message names btSubmit alone.
            id = R.id.btSubmit;
            MaterialButton btSubmit = rootView.findViewById(id);
            if (btSubmit == null) {
                break missingId;
            }

            id = R.id.clPayType;
            ConstraintLayout clPayType = rootView.findViewById(id);
            if (clPayType == null) {
                break missingId;
            }

            // The resource id dividing_line maps to the field dividingLine, so renaming that id
            // means changing this constant too.
            id = R.id.dividing_line;
            View dividingLine = rootView.findViewById(id);
            if (dividingLine == null) {
                break missingId;
            }

            id = R.id.exListView;
            SuperExpandableListView exListView = rootView.findViewById(id);
            if (exListView == null) {
                break missingId;
            }

            id = R.id.nsvMain;
            NestedScrollView nsvMain = rootView.findViewById(id);
            if (nsvMain == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RelativeLayout rlBottom = rootView.findViewById(id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rlPayType;
            RelativeLayout rlPayType = rootView.findViewById(id);
            if (rlPayType == null) {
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

            id = R.id.tvPrice;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTagAmount;
            TextView tvTagAmount = rootView.findViewById(id);
            if (tvTagAmount == null) {
                break missingId;
            }

            id = R.id.tvTagPayType;
            TextView tvTagPayType = rootView.findViewById(id);
            if (tvTagPayType == null) {
                break missingId;
            }

            id = R.id.tvTotalAmount;
            TextView tvTotalAmount = rootView.findViewById(id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            // vDividingLine is a different id from dividing_line above, so both must be present
            // even though both are typed only as View.
            id = R.id.vDividingLine;
            View vDividingLine = rootView.findViewById(id);
            if (vDividingLine == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all fourteen lookups have succeeded.
            return new ActivityPayOrderBinding((ConstraintLayout) rootView, btSubmit, clPayType, dividingLine,
                    exListView, nsvMain, rlBottom, rlPayType, rvPayType, toolbar, tvPrice, tvTagAmount, tvTagPayType,
                    tvTotalAmount, vDividingLine);
        }
        // Reached only through a break, with id holding the failing constant. getResourceName
        // gives the package:type/entry form, so a missing tvPrice is reported by its full name
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
