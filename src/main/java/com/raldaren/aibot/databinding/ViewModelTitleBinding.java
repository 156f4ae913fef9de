/*
 * Abstract binding for view_model_title: the bound TitleViewModel sits in the @Bindable mTitle,
 * and setTitle, implemented in ViewModelTitleBindingImpl, replaces it and schedules a rebind.
 */
package com.raldaren.aibot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.viewmodel.TitleViewModel;

/**
 * Base binding for view_model_title, the title bar included by the screens.
 */
public abstract class ViewModelTitleBinding extends ViewDataBinding {
    @Bindable
    public TitleViewModel mTitle;

    public ViewModelTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable TitleViewModel title);
}
