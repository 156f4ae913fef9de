/*
 * Abstract binding for the no-api web view layout: it exposes the WebView as a final field, holds
 * the NoApiWebViewModel in mLayout, and offers static factories that inflate
 * R.layout.activity_webview_noapi or bind an existing view. The short overloads pass a null
 * component to the deprecated ones, which call the ViewDataBinding helpers and cast the result to
 * this type.
 */
package com.raldaren.aibot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.R;
import com.raldaren.aibot.viewmodel.NoApiWebViewModel;

public abstract class ActivityWebviewNoapiBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    /**
     * Public so the subclass's setLayout can store the model; getLayout returns it unchanged.
     */
    public NoApiWebViewModel mLayout;

    /**
     * webView comes from slot 1 of the mapped views.
     */
    public ActivityWebviewNoapiBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public static ActivityWebviewNoapiBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @NonNull
    public static ActivityWebviewNoapiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public abstract void setLayout(@Nullable NoApiWebViewModel layout);

    @Nullable
    public NoApiWebViewModel getLayout() {
        return this.mLayout;
    }

    @Deprecated
    public static ActivityWebviewNoapiBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebviewNoapiBinding) ViewDataBinding.bind(component, view, R.layout.activity_webview_noapi);
    }

    @Deprecated
    @NonNull
    public static ActivityWebviewNoapiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned root view.
        return (ActivityWebviewNoapiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview_noapi, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWebviewNoapiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching; the caller places the root view itself.
        return (ActivityWebviewNoapiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview_noapi, null, false, component);
    }

    @NonNull
    public static ActivityWebviewNoapiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }
}
