/*
 * Ties the item_rv_set_up layout to an ItemSetUpVM held in mItem. The static inflate and bind
 * methods create or look up the binding through the androidx data binding library. setItem, left
 * to a subclass, stores the item for that subclass to apply. No views are exposed as fields.
 */
package com.raldaren.aibot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.R;
import com.raldaren.aibot.viewmodel.ItemSetUpVM;

public abstract class ItemRvSetUpBinding extends ViewDataBinding {
  /**
   * Null until setItem is called; getItem returns it.
   */
  public ItemSetUpVM mItem;

  public ItemRvSetUpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ItemSetUpVM item);

  @Nullable
  public ItemSetUpVM getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRvSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemRvSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ItemRvSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_rv_set_up; attachToRoot only has effect when root is
    // non-null.
    return ViewDataBinding.<ItemRvSetUpBinding>inflateInternal(inflater, R.layout.item_rv_set_up, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRvSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRvSetUpBinding>inflateInternal(inflater, R.layout.item_rv_set_up, null, false, component);
  }

  public static ItemRvSetUpBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemRvSetUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_rv_set_up; the cast only holds for
    // a root of that layout.
    return (ItemRvSetUpBinding)bind(component, view, R.layout.item_rv_set_up);
  }
}
