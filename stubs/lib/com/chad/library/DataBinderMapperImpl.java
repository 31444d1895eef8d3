// Stand-in for com.chad.library.DataBinderMapperImpl, the data-binding mapper of the adapter-helper
// library (not served by any registry). The library has no binding layouts, so it answers null / 0
// for every layout; it names only the binding ids of com.chad.library.BR.
package com.chad.library;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        switch (id) {
            case BR._all: return "_all";
            case BR.category: return "category";
            case BR.goods: return "goods";
            case BR.item: return "item";
            default: return null;
        }
    }
}
