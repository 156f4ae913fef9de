/*
 * Keeps the dialog_common views in step with a CommonDialogViewModel. setLayout and the
 * ObservableField callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed: the title, the content, the cancel and confirm texts with their visibility, and the
 * content gravity. Each observable read from the model is registered under its own local field id,
 * so a later set on it returns through onFieldChange. The two click listeners reach
 * _internalCallbackOnClick by source id and call the model's cancelClick or confirmClick.
 */
package com.raldaren.aibot.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import com.raldaren.aibot.BR;
import com.raldaren.aibot.R;
import com.raldaren.aibot.ui.gradientround.GradientTextView;
import com.raldaren.aibot.viewmodel.CommonDialogViewModel;

import androidx.databinding.DataBindingComponent;

public class DialogCommonBindingImpl extends DialogCommonBinding implements com.raldaren.aibot.generated.callback.OnClickListener.Listener {

  /**
   * Null means the layout has no included layouts for mapBindings to descend into.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These views are found by id rather than by binding tag. rl_a_dialog goes to slot 5 and
    // ll_content to slot 6 of the bindings array, and the constructor casts those slots into the
    // inherited fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_a_dialog, 5);
    sViewsWithIds.put(R.id.ll_content, 6);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Cancel button: it shows the model's mCancelText, and a click reaches cancelClick through
   * source id 1.
   */
  @NonNull
  private final TextView mboundView3;

  /**
   * Confirm button: it shows mConfirmText, and a click reaches confirmClick through source id 2.
   */
  @NonNull
  private final GradientTextView mboundView4;

  // click listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback11;
  /**
   * Wraps source id 2 and is attached to the confirm button; mCallback11 wraps id 1 for the cancel
   * button.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback12;

  // OnClick Listeners
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Source ids are the ones passed to the two OnClickListener instances in the constructor: 1
    // for cancel and 2 for confirm. Any other id does nothing.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        // layout.cancelClick
        CommonDialogViewModel layout = mLayout;
        // layout != null
        boolean layoutJavaLangObjectNull = false;



        // mLayout is read once into a local, so the null check and the call use the same object
        // even if setLayout runs in between. With no model set, the click is dropped.
        layoutJavaLangObjectNull = (layout) != (null);
        if (layoutJavaLangObjectNull) {



          layout.cancelClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // layout.confirmClick
        CommonDialogViewModel layout = mLayout;
        // layout != null
        boolean layoutJavaLangObjectNull = false;



        // Same single read of mLayout as the cancel case, here ending in confirmClick.
        layoutJavaLangObjectNull = (layout) != (null);
        if (layoutJavaLangObjectNull) {



          layout.confirmClick();
        }
        break;
      }
    }
  }

  public DialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree into an array of 7 slots. The tagged views fill slots 0
    // to 4 and the id-mapped views fill slots 5 and 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observables this binding can register, matching local ids 0 to 4 in
    // onFieldChange. Slot 2 is the content view and slot 1 the title.
    super(bindingComponent, root, 5
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (com.raldaren.aibot.ui.gradientround.GradientRelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the binding tags that mapBindings used to locate these views, leaving the views' tags
    // unused by the binding.
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (com.raldaren.aibot.ui.gradientround.GradientTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvDContent.setTag(null);
    this.tvDTitle.setTag(null);
    // setRootTag stores this binding on the root view, so a later bind on that view returns it
    // instead of mapping the tree again.
    setRootTag(root);
    // listeners
    mCallback11 = new com.raldaren.aibot.generated.callback.OnClickListener(this, 1);
    mCallback12 = new com.raldaren.aibot.generated.callback.OnClickListener(this, 2);
    // Replaces the all-ones starting value with bit 0x40 alone, which is enough for the first pass
    // to bind every view and attach the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is part of every mask executeBindings tests (0x61, 0x62, 0x64, 0x68, 0x70), so one
        // pass after this rebinds all views and reattaches both listeners.
        mDirtyFlags = 0x40L;
    }
    // requestRebind schedules executeBindings rather than running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set means a change was recorded that executeBindings has not yet consumed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so the caller knows the variable does not belong to this
    // layout.
    if (BR.layout == variableId) {
      setLayout((CommonDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The model is stored before bit 0x20 is set. 0x20 is in every field section's mask, so the next
   * pass re-reads all five observables from the new model and moves their registrations onto it.
   */
  public void setLayout(@Nullable CommonDialogViewModel Layout) {
    this.mLayout = Layout;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    // Observers of this binding's own layout property hear of the swap before the views are
    // refreshed.
    notifyPropertyChanged(BR.layout);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local ids match the updateRegistration calls in executeBindings: 0 title, 1 cancel text,
        // 2 content, 3 confirm text, 4 gravity. An unknown id reports no change.
        return onChangeLayoutMTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeLayoutMCancelText((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeLayoutMContent((ObservableField<SpannableStringBuilder>) object, fieldId);
      case 3 :
        return onChangeLayoutMConfirmText((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeLayoutMGravity((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutMTitle(ObservableField<String> LayoutMTitle, int fieldId) {
    // An ObservableField reports fieldId 0 when its value is set. Only then is bit 0x1 marked, and
    // returning true makes the library request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutMCancelText(ObservableField<String> LayoutMCancelText, int fieldId) {
    // Same rule, marking 0x2 so that only the cancel button section runs again.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutMContent(ObservableField<SpannableStringBuilder> LayoutMContent, int fieldId) {
    // Marks 0x4, so only the content text and visibility are recomputed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutMConfirmText(ObservableField<String> LayoutMConfirmText, int fieldId) {
    // Marks 0x8 for the confirm button section.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutMGravity(ObservableField<Boolean> LayoutMGravity, int fieldId) {
    // Marks 0x10, so only the content gravity is recomputed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and zeroed under the lock. A change recorded during this pass sets fresh
    // bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String layoutMConfirmTextGet = null;
    ObservableField<java.lang.String> layoutMTitle = null;
    java.lang.String layoutMCancelTextGet = null;
    ObservableField<java.lang.String> layoutMConfirmText = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxLayoutMGravityGet = false;
    ObservableField<java.lang.String> layoutMCancelText = null;
    // mLayout is read once, so every section of this pass works from the same model.
    com.raldaren.aibot.viewmodel.CommonDialogViewModel layout = mLayout;
    android.text.SpannableStringBuilder layoutMContentGet = null;
    java.lang.String layoutMTitleGet = null;
    ObservableField<android.text.SpannableStringBuilder> layoutMContent = null;
    int tvConfirmVisibility = 0;
    java.lang.Boolean layoutMGravityGet = null;
    boolean layoutMTitleTvTitleVisibility = false;
    boolean layoutMCancelTextTvCancelVisibility = false;
    boolean layoutMConfirmTextTvConfirmVisibility = false;
    ObservableField<java.lang.Boolean> layoutMGravity = null;
    int tvDContentGravity = 0;
    int tvCancelVisibility = 0;
    boolean layoutMContentTvDContentVisibility = false;
    int tvTitleVisibility = 0;
    int tvDContentVisibility = 0;

    // 0x7f is the union of the seven input bits: five fields, the model and the full refresh. If
    // none is set, no view is touched.
    if ((dirtyFlags & 0x7fL) != 0) {
      // 0x61 is title bit 0x1 plus model bit 0x20 plus full refresh 0x40. After setLayout, 0x20 &
      // 0x61 = 0x20, so the title is read again; a confirm-text change alone (0x8 & 0x61 = 0)
      // skips it.
      if ((dirtyFlags & 0x61L) != 0) {

          if (layout != null) {
            // read Layout.mTitle
            layoutMTitle = layout.getMTitle();
          }
        // Registering under local id 0 moves the listener onto the current title field, or drops
        // it when there is no model or no field. Only the field now shown can then trigger
        // onFieldChange.
        updateRegistration(0, layoutMTitle);


        // With no model or no field, the title text stays null, and that null is what goes to
        // textIsEmpty and setText.
        if (layoutMTitle != null) {
          // read Layout.mTitle.get()
          layoutMTitleGet = layoutMTitle.get();
        }


        // read T(Layout.mTitle.get())
        layoutMTitleTvTitleVisibility = BindingAdaptersKt.textIsEmpty(layoutMTitleGet);
        if((dirtyFlags & 0x61L) != 0) {
          if(layoutMTitleTvTitleVisibility) {
                dirtyFlags |= 0x400L;
          }
          else {
                dirtyFlags |= 0x200L;
          }
        }


        // read T(Layout.mTitle.get()) ? android.view.View.GONE : android.view.View.VISIBLE
        tvTitleVisibility = ((layoutMTitleTvTitleVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      // Cancel section, mask 0x62. The cancel button becomes GONE when textIsEmpty reports its
      // text empty, and VISIBLE otherwise.
      if ((dirtyFlags & 0x62L) != 0) {

          if (layout != null) {
            // read Layout.mCancelText
            layoutMCancelText = layout.getMCancelText();
          }
        updateRegistration(1, layoutMCancelText);


        if (layoutMCancelText != null) {
          // read Layout.mCancelText.get()
          layoutMCancelTextGet = layoutMCancelText.get();
        }


        // read T(Layout.mCancelText.get())
        layoutMCancelTextTvCancelVisibility = BindingAdaptersKt.textIsEmpty(layoutMCancelTextGet);
        if((dirtyFlags & 0x62L) != 0) {
          if(layoutMCancelTextTvCancelVisibility) {
                dirtyFlags |= 0x10000L;
          }
          else {
                dirtyFlags |= 0x8000L;
          }
        }


        // read T(Layout.mCancelText.get()) ? android.view.View.GONE : android.view.View.VISIBLE
        tvCancelVisibility = ((layoutMCancelTextTvCancelVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      // Content section, mask 0x64. The same empty test hides the content view with GONE or shows
      // it with VISIBLE.
      if ((dirtyFlags & 0x64L) != 0) {

          if (layout != null) {
            // read Layout.mContent
            layoutMContent = layout.getMContent();
          }
        updateRegistration(2, layoutMContent);


        if (layoutMContent != null) {
          // read Layout.mContent.get()
          layoutMContentGet = layoutMContent.get();
        }


        // read T(Layout.mContent.get())
        layoutMContentTvDContentVisibility = BindingAdaptersKt.textIsEmpty(layoutMContentGet);
        if((dirtyFlags & 0x64L) != 0) {
          if(layoutMContentTvDContentVisibility) {
                dirtyFlags |= 0x4000L;
          }
          else {
                dirtyFlags |= 0x2000L;
          }
        }


        // read T(Layout.mContent.get()) ? android.view.View.GONE : android.view.View.VISIBLE
        tvDContentVisibility = ((layoutMContentTvDContentVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      // Confirm section, mask 0x68. It follows the same GONE or VISIBLE rule for the confirm
      // button.
      if ((dirtyFlags & 0x68L) != 0) {

          if (layout != null) {
            // read Layout.mConfirmText
            layoutMConfirmText = layout.getMConfirmText();
          }
        updateRegistration(3, layoutMConfirmText);


        if (layoutMConfirmText != null) {
          // read Layout.mConfirmText.get()
          layoutMConfirmTextGet = layoutMConfirmText.get();
        }


        // read T(Layout.mConfirmText.get())
        layoutMConfirmTextTvConfirmVisibility = BindingAdaptersKt.textIsEmpty(layoutMConfirmTextGet);
        if((dirtyFlags & 0x68L) != 0) {
          if(layoutMConfirmTextTvConfirmVisibility) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }


        // read T(Layout.mConfirmText.get()) ? android.view.View.GONE : android.view.View.VISIBLE
        tvConfirmVisibility = ((layoutMConfirmTextTvConfirmVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      // Gravity section, mask 0x70, registered under local id 4.
      if ((dirtyFlags & 0x70L) != 0) {

          if (layout != null) {
            // read Layout.mGravity
            layoutMGravity = layout.getMGravity();
          }
        updateRegistration(4, layoutMGravity);


        // safeUnbox turns a null Boolean into false. So with no model, no field or no value, the
        // content is centred, and only true gives Gravity.LEFT.
        if (layoutMGravity != null) {
          // read Layout.mGravity.get()
          layoutMGravityGet = layoutMGravity.get();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(Layout.mGravity.get())
        androidxDatabindingViewDataBindingSafeUnboxLayoutMGravityGet = androidx.databinding.ViewDataBinding.safeUnbox(layoutMGravityGet);
        if((dirtyFlags & 0x70L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxLayoutMGravityGet) {
                dirtyFlags |= 0x1000L;
          }
          else {
                dirtyFlags |= 0x800L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(Layout.mGravity.get()) ? android.view.Gravity.LEFT : android.view.Gravity.CENTER
        tvDContentGravity = ((androidxDatabindingViewDataBindingSafeUnboxLayoutMGravityGet) ? (android.view.Gravity.LEFT) : (android.view.Gravity.CENTER));
      }
    }
    // Listeners are attached only on a full refresh. A model swap does not need them reattached,
    // because the handlers read mLayout when clicked.
    if ((dirtyFlags & 0x40L) != 0) {

      this.mboundView3.setOnClickListener(mCallback11);
      this.mboundView4.setOnClickListener(mCallback12);
    }
    // Each view update below reuses the mask of the section that computed its values, so a view
    // only receives values computed in this same pass.
    if ((dirtyFlags & 0x62L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView3, layoutMCancelTextGet);
      this.mboundView3.setVisibility(tvCancelVisibility);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView4, layoutMConfirmTextGet);
      this.mboundView4.setVisibility(tvConfirmVisibility);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      // Gravity has its own mask, so a gravity change alone leaves the content text untouched.
      this.tvDContent.setGravity(tvDContentGravity);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      TextViewBindingAdapter.setText(this.tvDContent, layoutMContentGet);
      this.tvDContent.setVisibility(tvDContentVisibility);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      TextViewBindingAdapter.setText(this.tvDTitle, layoutMTitleGet);
      this.tvDTitle.setVisibility(tvTitleVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Layout.mTitle
      flag 1 (0x2L): Layout.mCancelText
      flag 2 (0x4L): Layout.mContent
      flag 3 (0x8L): Layout.mConfirmText
      flag 4 (0x10L): Layout.mGravity
      flag 5 (0x20L): Layout
      flag 6 (0x40L): null
      flag 7 (0x80L): T(Layout.mConfirmText.get()) ? View.GONE : View.VISIBLE
      flag 8 (0x100L): T(Layout.mConfirmText.get()) ? View.GONE : View.VISIBLE
      flag 9 (0x200L): T(Layout.mTitle.get()) ? View.GONE : View.VISIBLE
      flag 10 (0x400L): T(Layout.mTitle.get()) ? View.GONE : View.VISIBLE
      flag 11 (0x800L): Layout.mGravity.get() ? Gravity.LEFT : Gravity.CENTER
      flag 12 (0x1000L): Layout.mGravity.get() ? Gravity.LEFT : Gravity.CENTER
      flag 13 (0x2000L): T(Layout.mContent.get()) ? View.GONE : View.VISIBLE
      flag 14 (0x4000L): T(Layout.mContent.get()) ? View.GONE : View.VISIBLE
      flag 15 (0x8000L): T(Layout.mCancelText.get()) ? View.GONE : View.VISIBLE
      flag 16 (0x10000L): T(Layout.mCancelText.get()) ? View.GONE : View.VISIBLE
  flag mapping end*/
}
