/*
 * Gives typed access to the five required views of the activity_red_packet layout: a
 * SmartRefreshLayout, a ClassicsHeader, a ClassicsFooter, a RecyclerView and a Toolbar. inflate
 * produces the root view, and bind resolves each id under it. The private constructor then stores
 * those views and the root in final fields. A missing id or a root that is not a ConstraintLayout
 * makes bind throw instead of returning.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.merchant.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRedPacketBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClassicsFooter footer;

    @NonNull
    public final ClassicsHeader header;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvRedPacket;

    @NonNull
    public final Toolbar toolbar;

    private ActivityRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull ClassicsFooter footer,
            @NonNull ClassicsHeader header, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvRedPacket, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.footer = footer;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.rvRedPacket = rvRedPacket;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since it is added to with addView
     * after inflation.
     */
    @NonNull
    public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * header and footer are found by searching the whole subtree, not by their position relative
     * to refreshLayout. Moving them within the layout needs no change here as long as their ids
     * stay.
     */
    @NonNull
    public static ActivityRedPacketBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error below.
        int id;
        missingId: {
            // footer is checked first, so when several views are missing the error names footer
            // before any other.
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

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvRedPacket;
            RecyclerView rvRedPacket = rootView.findViewById(id);
            if (rvRedPacket == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Requires the root itself to be a ConstraintLayout; otherwise this cast throws
            // ClassCastException.
            return new ActivityRedPacketBinding((ConstraintLayout) rootView, footer, header, refreshLayout,
                    rvRedPacket, toolbar);
        }
        // Only the one failing id reaches this point; its resource name is joined onto the message
        // text with concat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
