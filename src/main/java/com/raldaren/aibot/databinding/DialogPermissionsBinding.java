/*
 * Ties the dialog_permissions layout to a PermissionsDialogViewModel. It exposes the container,
 * dialog frame and title view as final fields and keeps the current model in mLayout. Instances
 * come from the static inflate and bind methods through the androidx data binding library.
 * setLayout, implemented by a subclass, stores the model that the dialog's two buttons act on.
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
import com.raldaren.aibot.viewmodel.PermissionsDialogViewModel;

public abstract class DialogPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final GradientRelativeLayout rlADialog;

  @NonNull
  public final TextView tvDTitle;

  /**
   * The subclass's click handler reads this when a click happens, so a model set after the views
   * appear still receives the clicks. It is null until setLayout.
   */
  public PermissionsDialogViewModel mLayout;

  public DialogPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llContent, GradientRelativeLayout rlADialog, TextView tvDTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rlADialog = rlADialog;
    this.tvDTitle = tvDTitle;
  }

  public abstract void setLayout(@Nullable PermissionsDialogViewModel layout);

  @Nullable
  public PermissionsDialogViewModel getLayout() {
    return mLayout;
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached to any container.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_permissions and returns the binding for its root
    // view; attachToRoot only matters when root is non-null.
    return ViewDataBinding.<DialogPermissionsBinding>inflateInternal(inflater, R.layout.dialog_permissions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionsBinding>inflateInternal(inflater, R.layout.dialog_permissions, null, false, component);
  }

  public static DialogPermissionsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from dialog_permissions; the cast only holds
    // for a root of that layout.
    return (DialogPermissionsBinding)bind(component, view, R.layout.dialog_permissions);
  }
}
