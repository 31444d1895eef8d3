package com.lorbevia.merchant.base.adapter.recycler;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.merchant.view.StickyView;

/**
 * Keeps the header row of the group at the top of the list pinned while its rows scroll under
 * it; the next group's header pushes it up as it arrives. Header rows are those of the sticky
 * view type, and their views carry STICKY_TAG.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    /** The tag an adapter sets on the view of a header row. */
    public static final String STICKY_TAG = "sticky";

    /** Header rows have view type 11 (the category rows of the frequent-purchase list). */
    private final StickyView stickyView = new StickyView() {
        @Override
        public boolean isStickyView(View view) {
            return STICKY_TAG.equals(view.getTag());
        }

        @Override
        public int getStickViewType() {
            return 11;
        }
    };

    /** The holder drawn as the pinned header; made once, bound to the current header each time. */
    private RecyclerView.ViewHolder stickyHolder;

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The header of the group the first visible row belongs to.
        int headerPosition = -1;
        for (int i = Math.min(firstPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == stickyView.getStickViewType()) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition < 0) {
            return;
        }
        if (stickyHolder == null) {
            stickyHolder = adapter.createViewHolder(parent, stickyView.getStickViewType());
        }
        adapter.bindViewHolder(stickyHolder, headerPosition);
        View header = stickyHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The next header on screen pushes the pinned one up once it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (stickyView.isStickyView(child)) {
                if (child.getTop() < header.getMeasuredHeight()) {
                    offset = child.getTop() - header.getMeasuredHeight();
                }
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }
}
