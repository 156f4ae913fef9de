/*
 * Abstract binding for the splash layout: it holds the SplashViewModel in mVm and offers static
 * factories that inflate R.layout.activity_splash or bind an existing view. The short overloads
 * pass a null component through to the deprecated ones, which call the ViewDataBinding helpers and
 * cast the result to this type.
 */
package com.raldaren.aibot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.R;
import com.raldaren.aibot.viewmodel.SplashViewModel;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    /**
     * Public so the implementing subclass can write it in setVm; getVm only reads it back.
     */
    public SplashViewModel mVm;

    /**
     * _localFieldCount goes straight to the base class; the splash subclass passes 0.
     */
    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public abstract void setVm(@Nullable SplashViewModel vm);

    @Nullable
    public SplashViewModel getVm() {
        return this.mVm;
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must place the root view
        // itself.
        return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySplashBinding) ViewDataBinding.bind(component, view, R.layout.activity_splash);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }
}
