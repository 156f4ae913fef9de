/*
 * Concrete logout binding that forwards two clicks to LogoutViewModel and passes the model's title
 * to an included title binding. setLayout sets bit 1 and invalidateAll sets bit 2 in mDirtyFlags,
 * and each requests a rebind. executeBindings takes and clears those bits under the lock: either
 * bit resets the title, and only bit 2 attaches the listeners. No observable fields are watched,
 * so onFieldChange never triggers a rebind.
 */
package com.raldaren.aibot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raldaren.aibot.BR;
import com.raldaren.aibot.R;
import com.raldaren.aibot.generated.callback.OnClickListener;
import com.raldaren.aibot.ui.gradientround.GradientTextView;
import com.raldaren.aibot.viewmodel.LogoutViewModel;
import com.raldaren.aibot.viewmodel.TitleViewModel;

import androidx.databinding.DataBindingComponent;

public class ActivityLoginoutBindingImpl extends ActivityLoginoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayoutCompat mboundView0;

    /**
     * Binding of the included title layout, which sits inside the RelativeLayout at slot 1.
     */
    @NonNull
    private final ViewModelTitleBinding mboundView11;

    @NonNull
    private final RelativeLayout mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;
    /**
     * mCallback8 carries source id 1 and is attached to mboundView2; mCallback9 carries id 2 and
     * is attached to mboundView3.
     */
    @NonNull
    private final View.OnClickListener mCallback8;

    @NonNull
    private final View.OnClickListener mCallback9;

    static {
        // Seven slots; the include inside slot 1 is bound into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"view_model_title"}, new int[]{4}, new int[]{R.layout.view_model_title});

        // Two resource ids mapped to slots 5 and 6, which the constructor casts to the checkbox
        // and the gradient text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131230814, 5);
        sViewsWithIds.put(2131231120, 6);
    }

    public ActivityLoginoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private ActivityLoginoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[5]
                , (GradientTextView) bindings[6]
        );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ViewModelTitleBinding) bindings[4];
        // Links the include so it rebinds along with this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback8 = new OnClickListener(this, 1);
        this.mCallback9 = new OnClickListener(this, 2);
        // Makes the first pass run both the title block and the listener block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 matches masks 3 and 2, so a full refresh runs every block.
            mDirtyFlags = 2L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts as pending.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.layout == variableId) {
            // A value that is not a LogoutViewModel fails this cast with ClassCastException.
            setLayout((LogoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLayout(@Nullable LogoutViewModel Layout) {
        this.mLayout = Layout;
        synchronized (this) {
            // Bit 1 matches only mask 3: the title is reset but listeners are not attached again.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.layout);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during the pass remain for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogoutViewModel layout = mLayout;
        TitleViewModel layoutMTitleVM = null;

        // Title is null when no view model is set, which clears the included binding's title.
        if ((dirtyFlags & 3L) != 0) {



                if (layout != null) {
                    // read layout.mTitleVM
                    layoutMTitleVM = layout.getMTitleVM();
                }
        }
        if ((dirtyFlags & 3L) != 0) {

            this.mboundView11.setTitle(layoutMTitleVM);
        }
        // Listeners are set only on a full refresh, because each click reads mLayout when it
        // happens.
        if ((dirtyFlags & 2L) != 0) {

            this.mboundView2.setOnClickListener(mCallback8);
            this.mboundView3.setOnClickListener(mCallback9);
        }
        // Runs the child's pending bindings after its title was set.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_) {
        // Each case reads mLayout once into a local and ignores the click if it is null. Id 1
        // (mboundView2) calls onPrivacyPolicyClick and id 2 (mboundView3) calls
        // onUserAgreementClick.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                LogoutViewModel layout = mLayout;
                // layout != null
                boolean layoutJavaLangObjectNull = false;


                layoutJavaLangObjectNull = (layout) != (null);
                if (layoutJavaLangObjectNull) {



                    layout.onPrivacyPolicyClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                LogoutViewModel layout = mLayout;
                // layout != null
                boolean layoutJavaLangObjectNull = false;


                layoutJavaLangObjectNull = (layout) != (null);
                if (layoutJavaLangObjectNull) {



                    layout.onUserAgreementClick();
                }
                break;
            }
        }
    }
}
