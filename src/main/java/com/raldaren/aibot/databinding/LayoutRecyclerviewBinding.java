/*
 * Abstract binding for layout_recyclerview: mRv is the @Bindable RecyclerViewVM, and setRv,
 * implemented in LayoutRecyclerviewBindingImpl, stores a new model and schedules a rebind.
 */
package com.raldaren.aibot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.rv.RecyclerViewVM;

/**
 * Base binding for layout_recyclerview, a list whose adapter comes from a RecyclerViewVM.
 */
public abstract class LayoutRecyclerviewBinding extends ViewDataBinding {
    @Bindable
    public RecyclerViewVM mRv;

    public LayoutRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setRv(@Nullable RecyclerViewVM rv);
}
