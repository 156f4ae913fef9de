/*
 * Abstract binding for the logout layout, exposing its checkbox and gradient text view along with
 * the bound LogoutViewModel. Static factories either inflate R.layout.activity_loginout or attach
 * to an existing view. Every inflate overload ends in ViewDataBinding.inflateInternal and every
 * bind overload in ViewDataBinding.bind, and the result is cast to this type. The concrete
 * subclass implements setLayout and performs the actual view updates.
 */
package com.raldaren.aibot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.R;
import com.raldaren.aibot.ui.gradientround.GradientTextView;
import com.raldaren.aibot.viewmodel.LogoutViewModel;

/**
 * @className: ActivityLoginoutBinding
 * @packageName: com.raldaren.aibot.databinding
 **/
public abstract class ActivityLoginoutBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbLogout;
    @NonNull
    public final GradientTextView tvLogout;
    /**
     * Bound view model, written only via the subclass's setLayout and returned unchanged by
     * getLayout; it may be null.
     */
    @Bindable
    public LogoutViewModel mLayout;

    /**
     * Takes the two exposed views already found in the inflated tree; _localFieldCount sizes
     * ViewDataBinding's observable registrations.
     */
    public ActivityLoginoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CheckBox cbLogout, GradientTextView tvLogout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbLogout = cbLogout;
        this.tvLogout = tvLogout;
    }

    /**
     * Implementations store the model and schedule a rebind instead of updating views immediately.
     */
    public abstract void setLayout(@Nullable LogoutViewModel layout);

    @Nullable
    public LogoutViewModel getLayout() {
        return mLayout;
    }

    @NonNull
    public static ActivityLoginoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // Passes a null component, so no custom DataBindingComponent is used.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityLoginoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the two-argument overload, so there is no parent and nothing is attached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ActivityLoginoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        // The cast depends on activity_loginout mapping to a subclass of this type.
        return (ActivityLoginoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_loginout, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLoginoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityLoginoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_loginout, null,
                false, component);
    }

    public static ActivityLoginoutBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from activity_loginout.
        return bind(view, null);
    }

    @Deprecated
    public static ActivityLoginoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginoutBinding)bind(component, view, R.layout.activity_loginout);
    }
}
