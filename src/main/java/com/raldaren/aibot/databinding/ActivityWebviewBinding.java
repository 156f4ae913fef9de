/*
 * Abstract binding for the web view layout: it exposes the WebView as a final field, holds the
 * WebViewModel in mLayout, and offers static factories that inflate R.layout.activity_webview or
 * bind an existing view. The short overloads pass a null component to the deprecated ones, which
 * call the ViewDataBinding helpers and cast the result to this type.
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
import com.raldaren.aibot.viewmodel.WebViewModel;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    /**
     * Public so the subclass's setLayout can store the model; getLayout returns it as is.
     */
    public WebViewModel mLayout;

    /**
     * webView comes from slot 1 of the mapped views.
     */
    public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public static ActivityWebviewBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public abstract void setLayout(@Nullable WebViewModel layout);

    @Nullable
    public WebViewModel getLayout() {
        return this.mLayout;
    }

    @Deprecated
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebviewBinding) ViewDataBinding.bind(component, view, R.layout.activity_webview);
    }

    @Deprecated
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned root view.
        return (ActivityWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching; the caller must place the root view itself.
        return (ActivityWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview, null, false, component);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }
}
