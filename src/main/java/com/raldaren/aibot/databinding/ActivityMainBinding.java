/*
 * Abstract binding for the main layout, which exposes no views by field and holds only the bound
 * MainViewModel. Static factories either inflate R.layout.activity_main through
 * ViewDataBinding.inflateInternal or attach to an existing view through ViewDataBinding.bind, and
 * cast the result to this type. The subclass implements setLayout and connects the views.
 */
package com.raldaren.aibot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.R;
import com.raldaren.aibot.viewmodel.MainViewModel;

/**
 * @className: ActivityMainBinding
 * @packageName: com.raldaren.aibot.databinding
 **/
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Bound view model, set only by the subclass's setLayout and returned unchanged by getLayout;
     * it may be null.
     */
    @Bindable
    public MainViewModel mLayout;

    /**
     * No views are passed in, since the layout exposes none by field.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setLayout(@Nullable MainViewModel layout);

    @Nullable
    public MainViewModel getLayout() {
        return mLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // A null component means no custom DataBindingComponent is used.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        // The cast depends on activity_main mapping to a subclass of this type.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false,
                component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from activity_main.
        return bind(view, null);
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
