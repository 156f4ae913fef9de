/*
 * Abstract binding for the about-us layout, holding the logo image, divider line and app-name text
 * views plus the bound AboutUsViewModel. Static factories either inflate
 * R.layout.activity_about_us or attach to a view that is already inflated. Every inflate overload
 * ends in ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, and the
 * result is cast to this type. The concrete subclass supplies setLayout and the view updates,
 * while getLayout just returns the field.
 */
package com.raldaren.aibot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.R;
import com.raldaren.aibot.viewmodel.AboutUsViewModel;

/**
 * @className: ActivityAboutUsBinding
 * @packageName: com.raldaren.aibot.databinding
 **/
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvAppName;
    /**
     * Bound view model, written only through the subclass's setLayout and read back by getLayout;
     * it may be null until a view model is set.
     */
    @Bindable
    public AboutUsViewModel mLayout;

    /**
     * Receives views already located in the inflated tree; _localFieldCount tells ViewDataBinding
     * how many observable registrations the subclass will use.
     */
    public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ivLogo, View line, TextView tvAppName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.line = line;
        this.tvAppName = tvAppName;
    }

    /**
     * Implementations store the model and schedule a rebind, so the views refresh on the next
     * binding pass rather than immediately.
     */
    public abstract void setLayout(@Nullable AboutUsViewModel layout);

    @Nullable
    public AboutUsViewModel getLayout() {
        return mLayout;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // A null component means no custom DataBindingComponent is supplied to the binding.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the layout is inflated with no parent and not
        // attached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because this layout id maps to a subclass of this type.
        return (ActivityAboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, null,
                false, component);
    }

    public static ActivityAboutUsBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from activity_about_us; no new views are created.
        return bind(view, null);
    }

    @Deprecated
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
    }
}
