/*
 * Ties the dialog_common layout to a CommonDialogViewModel. The static inflate and bind methods
 * create or look up an instance through the androidx data binding library. That instance exposes
 * the container, dialog frame, content and title views as final fields and holds the current model
 * in mLayout. Callers inflate or bind, then pass a model to setLayout; a subclass implements
 * setLayout to store the model and schedule a refresh of the views.
 */
package com.raldaren.aibot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.R;
import com.raldaren.aibot.ui.gradientround.GradientRelativeLayout;
import com.raldaren.aibot.viewmodel.CommonDialogViewModel;

public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final GradientRelativeLayout rlADialog;

  @NonNull
  public final TextView tvDContent;

  @NonNull
  public final TextView tvDTitle;

  /**
   * Holds the model last given to setLayout, and getLayout returns it. Click handling reads it
   * when the click happens, so it is null until a model is set.
   */
  public CommonDialogViewModel mLayout;

  public DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llContent, GradientRelativeLayout rlADialog, TextView tvDContent,
      TextView tvDTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rlADialog = rlADialog;
    this.tvDContent = tvDContent;
    this.tvDTitle = tvDTitle;
  }

  public abstract void setLayout(@Nullable CommonDialogViewModel layout);

  @Nullable
  public CommonDialogViewModel getLayout() {
    return mLayout;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and its layout params are not
    // resolved against any parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_common and returns the binding for its root view.
    // As with LayoutInflater, attachToRoot only has effect when root is non-null.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, null, false, component);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from dialog_common; the cast only holds for
    // a root of that layout.
    return (DialogCommonBinding)bind(component, view, R.layout.dialog_common);
  }
}
