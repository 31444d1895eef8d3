/*
 * Base adapter for lists whose rows are data-binding layouts of type B showing items of type M.
 * Subclasses give the layout for each view type and fill a row in onBindItem. The adapter inflates
 * the binding, keeps it in the holder and hands it back typed on each bind. The item list is an
 * ArrayList subclass whose overridden mutators call notifyDataSetChanged after the change, so
 * subclasses fill it directly, for example with items.addAll in a constructor.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter whose rows are data-binding layouts. Its item list tells the adapter of
 * every change itself, so callers may add, remove or clear items without notifying.
 */
public abstract class BaseBindingRecyclerAdapter<M, B extends ViewDataBinding>
        extends RecyclerView.Adapter<BaseBindingRecyclerAdapter.BindingViewHolder> {

    protected Context context;
    /**
     * getItems returns this same list, so edits callers make through it also refresh the rows.
     */
    protected List<M> items = new NotifyingList();

    public BaseBindingRecyclerAdapter(Context context) {
        this.context = context;
    }

    public List<M> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, so RecyclerView attaches the row itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutResId(viewType), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // The cast holds as long as getLayoutResId returns a layout whose binding class is B.
        onBindItem((B) holder.binding, items.get(position), position);
    }

    protected abstract int getLayoutResId(int viewType);

    protected abstract void onBindItem(B binding, M item, int position);

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Inner rather than static so it can call the adapter's notifyDataSetChanged. Each override
     * refreshes the whole list, even when nothing changed, as with removing an absent object.
     * Mutators not overridden here, such as addAll at an index or retainAll, do not notify.
     */
    private class NotifyingList extends ArrayList<M> {
        @Override
        public boolean add(M m) {
            boolean changed = super.add(m);
            notifyDataSetChanged();
            return changed;
        }

        @Override
        public void add(int index, M m) {
            super.add(index, m);
            notifyDataSetChanged();
        }

        @Override
        public boolean addAll(Collection<? extends M> c) {
            boolean changed = super.addAll(c);
            notifyDataSetChanged();
            return changed;
        }

        @Override
        public M set(int index, M m) {
            M old = super.set(index, m);
            notifyDataSetChanged();
            return old;
        }

        @Override
        public M remove(int index) {
            M old = super.remove(index);
            notifyDataSetChanged();
            return old;
        }

        @Override
        public boolean remove(Object o) {
            boolean changed = super.remove(o);
            notifyDataSetChanged();
            return changed;
        }

        @Override
        public boolean removeAll(Collection<?> c) {
            boolean changed = super.removeAll(c);
            notifyDataSetChanged();
            return changed;
        }

        @Override
        public void clear() {
            super.clear();
            notifyDataSetChanged();
        }
    }
}
