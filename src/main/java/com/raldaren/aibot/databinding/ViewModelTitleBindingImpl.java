/*
 * Drives the title bar from a TitleViewModel. setTitle and changes to its mTitle or mIsVisible
 * fields set dirty bits, and executeBindings applies only the parts whose bits are set. Text and
 * visibility are observed in slots 0 and 1 and follow their fields. The left drawable, colors,
 * background and top padding are plain getters, read only when the model is replaced or everything
 * is invalidated. The back arrow's listener is set once and looks up leftAction at click time.
 */
package com.raldaren.aibot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.raldaren.aibot.BR;
import com.raldaren.aibot.generated.callback.OnClickListener;
import com.raldaren.aibot.viewmodel.TitleViewModel;

/**
 * Binds a TitleViewModel to view_model_title. Dirty bits: 0x1 means the title text changed, 0x2
 * means the visibility changed, 0x4 means the model was replaced, and 0x8 means full invalidation.
 */
public class ViewModelTitleBindingImpl extends ViewModelTitleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View.OnClickListener mCallback1;

    public ViewModelTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 3 bound views, the bar, the back arrow and the title text, as
        // bindings[0..2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewModelTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is the title text, 1 is the visibility.
        super(bindingComponent, root, 2);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        // Full invalidation, so the first pass sets the click listener and every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask executeBindings tests (0xd, 0xe, 0xc and 0x8), so this one bit
            // redoes everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.title == variableId) {
            setTitle((TitleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable TitleViewModel Title) {
        this.mTitle = Title;
        synchronized (this) {
            // 0x4 is in 0xd, 0xe and 0xc, so a new model refreshes the text, the visibility and
            // the plain properties, but does not reset the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Property-specific notices and slots above 1 are ignored; fieldId 0 is the whole-value
        // change an ObservableField sends.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Example: setting mIsVisible to GONE fires slot 1 and sets 0x2, so only the
            // visibility mask 0xe matches on the next pass.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleViewModel title = mTitle;
        ObservableField<String> titleMTitle = null;
        String titleMTitleGet = null;
        ObservableField<Integer> titleMIsVisible = null;
        // These defaults apply when the model or a field is missing: the bar is visible, with null
        // text and icon, transparent background and text color (0), and no top padding.
        int titleMIsVisibleGet = View.VISIBLE;
        Drawable titleLeftDrawable = null;
        int titleTitleColor = 0;
        int titleBackground = 0;
        int titleMarginTop = 0;

        if ((dirtyFlags & 0xdL) != 0) {
            if (title != null) {
                titleMTitle = title.getMTitle();
            }
            updateRegistration(0, titleMTitle);
            if (titleMTitle != null) {
                titleMTitleGet = titleMTitle.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (title != null) {
                titleMIsVisible = title.getMIsVisible();
            }
            updateRegistration(1, titleMIsVisible);
            if (titleMIsVisible != null) {
                // safeUnbox turns a null Integer into 0, which equals View.VISIBLE.
                titleMIsVisibleGet = ViewDataBinding.safeUnbox(titleMIsVisible.get());
            }
        }
        // These getters are not observable, so later changes to them appear only after setTitle or
        // invalidateAll.
        if ((dirtyFlags & 0xcL) != 0 && title != null) {
            titleLeftDrawable = title.getLeftDrawable();
            titleTitleColor = title.getTitleColor();
            titleBackground = title.getBackground();
            // The bar sits under a transparent status bar, so it keeps that height free on top.
            titleMarginTop = title.getShowMarginTop() ? title.getMarginHeight() : 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setBackgroundColor(titleBackground);
            // Only the top padding comes from the model; left, right and bottom are reset to 0 on
            // every pass.
            this.mboundView0.setPadding(0, titleMarginTop, 0, 0);
            this.mboundView1.setImageDrawable(titleLeftDrawable);
            this.mboundView2.setTextColor(titleTitleColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, titleMTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The visibility applies to the whole bar, not only the text.
            this.mboundView0.setVisibility(titleMIsVisibleGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The back arrow runs the model's leftAction; nothing happens without a model or action.
        TitleViewModel title = mTitle;
        if (title != null && title.getLeftAction() != null) {
            title.getLeftAction().invoke();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
