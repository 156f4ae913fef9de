/*
 * Abstract binding for the settings layout, exposing a push checkbox, the binding of the included
 * title layout and the bound SetUpViewModel. Static factories either inflate
 * R.layout.activity_set_up through ViewDataBinding.inflateInternal or attach to an existing view
 * through ViewDataBinding.bind, and cast the result to this type. The concrete subclass implements
 * setLayout and updates the views.
 */
package com.raldaren.aibot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.R;
import com.raldaren.aibot.viewmodel.SetUpViewModel;

/**
 * @className: ActivitySetUpBinding
 * @packageName: com.raldaren.aibot.databinding
 **/
public abstract class ActivitySetUpBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox cheackboxPush;
    /**
     * The included title layout is exposed as its own binding object, not as a plain view, so
     * callers can reach its views and variables directly.
     */
    @NonNull
    public final ViewModelTitleBinding title;
    /**
     * Bound view model, written only via the subclass's setLayout and returned unchanged by
     * getLayout; it may be null.
     */
    @Bindable
    public SetUpViewModel mLayout;

    /**
     * Takes the checkbox and the included binding already found in the inflated tree;
     * _localFieldCount sizes ViewDataBinding's observable registrations.
     */
    public ActivitySetUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatCheckBox cheackboxPush, ViewModelTitleBinding title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cheackboxPush = cheackboxPush;
        this.title = title;
    }

    /**
     * Implementations store the model and schedule a rebind instead of updating views immediately.
     */
    public abstract void setLayout(@Nullable SetUpViewModel layout);

    @Nullable
    public SetUpViewModel getLayout() {
        return mLayout;
    }

    @NonNull
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // Passes a null component, so no custom DataBindingComponent is used.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the two-argument overload, so there is no parent and nothing is attached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        // The cast depends on activity_set_up mapping to a subclass of this type.
        return (ActivitySetUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_up, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySetUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_up, null, false,
                component);
    }

    public static ActivitySetUpBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_set_up; no new views are created.
        return bind(view, null);
    }

    @Deprecated
    public static ActivitySetUpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySetUpBinding)bind(component, view, R.layout.activity_set_up);
    }
}
