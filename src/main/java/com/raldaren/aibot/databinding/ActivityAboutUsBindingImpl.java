/*
 * Concrete about-us binding that pushes AboutUsViewModel state into the views and sends clicks
 * back to that model. setLayout and changes to the observed version-name field set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads and clears those bits under the
 * lock and updates only the views tied to them. Bit 1 marks the version name, bit 2 the view model
 * and bit 4 a full refresh that also attaches the click listeners. The included title layout is a
 * child binding, and invalidation, pending checks, lifecycle owner and execution are all passed on
 * to it.
 */
package com.raldaren.aibot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raldaren.aibot.BR;
import com.raldaren.aibot.R;
import com.raldaren.aibot.generated.callback.OnClickListener;
import com.raldaren.aibot.viewmodel.AboutUsViewModel;
import com.raldaren.aibot.viewmodel.TitleViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts as all bits set, but the constructor's invalidateAll replaces it with 4 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView01;

    /**
     * Binding of the included view_model_title layout; it receives the view model's title model in
     * executeBindings.
     */
    @NonNull
    private final ViewModelTitleBinding mboundView0;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    @NonNull
    private final TextView mboundView4;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: mCallback13 is
     * id 1 (logo), mCallback14 is id 2 (mboundView3) and mCallback15 is id 3 (mboundView4).
     */
    @NonNull
    private final View.OnClickListener mCallback14;

    @NonNull
    private final View.OnClickListener mCallback15;

    @NonNull
    private final View.OnClickListener mCallback13;

    static {
        // Eight binding slots; the include sits inside the view at slot 0 and its binding goes to
        // slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_model_title"}, new int[]{5}, new int[]{R.layout.view_model_title});

        // Views that have ids but no expressions are given slots 6 and 7, so mapBindings can still
        // place them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_name, 6);
        sViewsWithIds.put(R.id.line, 7);
    }

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree into an 8-element array: 0 root, 1 logo, 2–4 text views, 5
        // included binding, 6 app name, 7 line.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, index 0, used for the version-name field.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (View) bindings[7]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (ViewModelTitleBinding) bindings[5];
        // Registers the include as a child so its bindings run together with this one's.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.ivLogo.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback14 = new OnClickListener(this, 2);
        this.mCallback15 = new OnClickListener(this, 3);
        this.mCallback13 = new OnClickListener(this, 1);
        // Forces the first pass to run every block, including the listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 4 lies inside masks 7, 6 and 4, so every block in
            // executeBindings runs.
            mDirtyFlags = 4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the included title binding counts as pending too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.layout is accepted; a value that is not an AboutUsViewModel fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.layout == variableId) {
            setLayout((AboutUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLayout(@Nullable AboutUsViewModel Layout) {
        this.mLayout = Layout;
        synchronized (this) {
            // Bit 2 matches masks 7 and 6, so the version name is re-read and re-registered and
            // the title is reset, but listeners are not reattached.
            mDirtyFlags |= 2L;
        }
        // Tells observers of this binding's own layout property that it changed.
        notifyPropertyChanged(BR.layout);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registration made by updateRegistration(0, ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMVersionName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMVersionName(ObservableField<String> MVersionName, int fieldId) {
        // On fieldId 0, the id an ObservableField reports for a value change, bit 1 is set; with
        // dirty flags of 1 only the mask-7 text update runs. Returning true makes the framework
        // request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits raised while this pass runs are kept for
            // the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String layoutMVersionNameGet = null;
        AboutUsViewModel layout = mLayout;
        TitleViewModel layoutMTitleVM = null;
        ObservableField<String> layoutMVersionName = null;

        // Example: after only a version-name change (flags 1), this block runs but the title
        // blocks are skipped because 1 & 6 is 0.
        if ((dirtyFlags & 7L) != 0) {



                if (layout != null) {
                    // read layout.mVersionName
                    layoutMVersionName = layout.getMVersionName();
                }
                // Re-registers slot 0 on the current model's field, so a swapped view model's
                // field is watched in place of the old one.
                updateRegistration(0, layoutMVersionName);


                if (layoutMVersionName != null) {
                    // read the current value of layout.mVersionName
                    layoutMVersionNameGet = layoutMVersionName.get();
                }
        }
        if ((dirtyFlags & 6L) != 0) {



                if (layout != null) {
                    // read layout.mTitleVM
                    layoutMTitleVM = layout.getMTitleVM();
                }
        }
        // Listeners are set only on a full refresh; they read mLayout at click time, so a new view
        // model does not require setting them again.
        if ((dirtyFlags & 4L) != 0) {

            this.ivLogo.setOnClickListener(mCallback13);
            this.mboundView3.setOnClickListener(mCallback14);
            this.mboundView4.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 6L) != 0) {

            this.mboundView0.setTitle(layoutMTitleVM);
        }
        if ((dirtyFlags & 7L) != 0) {

            // Text becomes null when there is no view model or no version-name field.
            TextViewBindingAdapter.setText(this.mboundView2, layoutMVersionNameGet);
        }
        // Runs the child's pending bindings after its title was set above.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_) {
        // Each case copies mLayout into a local once, so the null check and the call use the same
        // reference; clicks made while no view model is set do nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                AboutUsViewModel layout = mLayout;
                // layout != null
                boolean layoutJavaLangObjectNull = false;


                layoutJavaLangObjectNull = (layout) != (null);
                if (layoutJavaLangObjectNull) {



                    layout.onClickIcon();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AboutUsViewModel layout = mLayout;
                // layout != null
                boolean layoutJavaLangObjectNull = false;


                layoutJavaLangObjectNull = (layout) != (null);
                if (layoutJavaLangObjectNull) {



                    layout.onUserAgreementClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AboutUsViewModel layout = mLayout;
                // layout != null
                boolean layoutJavaLangObjectNull = false;


                layoutJavaLangObjectNull = (layout) != (null);
                if (layoutJavaLangObjectNull) {



                    layout.onPrivacyPolicyClick();
                }
                break;
            }
        }
    }
}
