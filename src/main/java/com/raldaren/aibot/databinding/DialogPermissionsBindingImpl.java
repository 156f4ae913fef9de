/*
 * Connects the two buttons of the dialog_permissions layout to a PermissionsDialogViewModel. No
 * model field is observed, so executeBindings only attaches the two click listeners, on the
 * full-refresh bit 0x2. A click then goes through _internalCallbackOnClick, which reads mLayout at
 * that moment and calls cancelClick or confirmClick.
 */
package com.raldaren.aibot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.BR;
import com.raldaren.aibot.R;
import com.raldaren.aibot.ui.gradientround.GradientTextView;
import com.raldaren.aibot.viewmodel.PermissionsDialogViewModel;

import androidx.databinding.DataBindingComponent;

public class DialogPermissionsBindingImpl extends DialogPermissionsBinding implements com.raldaren.aibot.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The title view is mapped by id into slot 5, so this binding never writes its text.
    sViewsWithIds.put(R.id.rl_a_dialog, 3);
    sViewsWithIds.put(R.id.ll_content, 4);
    sViewsWithIds.put(R.id.tv_d_title, 5);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final GradientTextView mboundView2;

  // click listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  @Nullable
  private final android.view.View.OnClickListener mCallback6;

  // OnClick Listeners
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Source id 1 is cancel and 2 is confirm, matching the ids given to the listeners in the
    // constructor.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        // layout.cancelClick
        PermissionsDialogViewModel layout = mLayout;
        // layout != null
        boolean layoutJavaLangObjectNull = false;



        // Reading mLayout once keeps the null check and the call on the same object. With no model
        // set, the click is dropped.
        layoutJavaLangObjectNull = (layout) != (null);
        if (layoutJavaLangObjectNull) {



          layout.cancelClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // layout.confirmClick
        PermissionsDialogViewModel layout = mLayout;
        // layout != null
        boolean layoutJavaLangObjectNull = false;



        layoutJavaLangObjectNull = (layout) != (null);
        if (layoutJavaLangObjectNull) {



          layout.confirmClick();
        }
        break;
      }
    }
  }

  public DialogPermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 6 slots: tagged views in slots 0 to 2 and id-mapped views in slots 3 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogPermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable is ever registered.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
        , (com.raldaren.aibot.ui.gradientround.GradientRelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.raldaren.aibot.ui.gradientround.GradientTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new com.raldaren.aibot.generated.callback.OnClickListener(this, 2);
    mCallback6 = new com.raldaren.aibot.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit executeBindings tests, so it is what gets the listeners attached.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.layout == variableId) {
      setLayout((PermissionsDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLayout(@Nullable PermissionsDialogViewModel Layout) {
    this.mLayout = Layout;
    synchronized(this) {
      // executeBindings does not test bit 0x1, so a new model changes no view and only takes
      // effect at the next click through mLayout. hasPendingBindings still reports true until the
      // scheduled pass clears the bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.layout);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change ever applies.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs after invalidateAll, and only then does a pass attach both listeners.
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView1.setOnClickListener(mCallback6);
      this.mboundView2.setOnClickListener(mCallback7);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Layout
      flag 1 (0x2L): null
  flag mapping end*/
}
