/*
 * Declares the typed binding for the grid_item_treasure_chests layout, holding the ivIcon and
 * tvName views and a bindable ContentItem. All inflate and bind overloads pass
 * R.layout.grid_item_treasure_chests to ViewDataBinding, and the ones without a component use
 * DataBindingUtil's default. After getting an instance, a caller sets the item; the concrete
 * binding then writes only the item's name, and ivIcon receives no value from the binding at all.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Grid cell binding for grid_item_treasure_chests: a home shortcut icon and its name.
 */
public abstract class GridItemTreasureChestsBinding extends ViewDataBinding {

    /**
     * Views arrive already found by the subclass, ivIcon by id and tvName as a bound view; both
     * are final, so a reused cell keeps the same views for each new item.
     */
    protected GridItemTreasureChestsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }
    /**
     * Last value passed to setItem; null until then.
     */
    @Bindable
    protected com.lorbevia.merchant.api.content.result.item.content.ContentItem mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable com.lorbevia.merchant.api.content.result.item.content.ContentItem Item);

    @Nullable
    public com.lorbevia.merchant.api.content.result.item.content.ContentItem getItem() {
        return mItem;
    }

    /**
     * No binding expression writes to this view, so an icon set for one item stays until the
     * caller replaces it.
     */
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public static GridItemTreasureChestsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemTreasureChestsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (GridItemTreasureChestsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.grid_item_treasure_chests, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GridItemTreasureChestsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemTreasureChestsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (GridItemTreasureChestsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.grid_item_treasure_chests, null, false, bindingComponent);
    }
    /**
     * Returns the binding for an existing cell view instead of inflating a new one, filling in the
     * default component.
     */
    @NonNull
    public static GridItemTreasureChestsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GridItemTreasureChestsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated grid_item_treasure_chests layout.
        return (GridItemTreasureChestsBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.grid_item_treasure_chests);
    }
}
