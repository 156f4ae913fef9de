/*
 * Binds the no-api web view screen to a NoApiWebViewModel. The model's observed mUrl value goes,
 * with the WebView, to BindingAdaptersKt.webViewLoadUrl, and its title view model goes to the
 * included title layout. A set() on the url field, setting the model, or a full invalidation sets
 * bit 0x1, 0x2 or 0x4 and requests a rebind. executeBindings snapshots and clears the bits and
 * runs only the matching steps.
 */
package com.raldaren.aibot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.BR;
import com.raldaren.aibot.R;
import com.raldaren.aibot.viewmodel.NoApiWebViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

public class ActivityWebviewNoapiBindingImpl extends ActivityWebviewNoapiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 the root LinearLayoutCompat, 1 the WebView, and 2 the title include
        // inside the root. No view is looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
                0,
                new String[]{"view_model_title"},
                new int[]{2},
                new int[]{R.layout.view_model_title});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ViewModelTitleBinding mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;

    public ActivityWebviewNoapiBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityWebviewNoapiBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // 1 observed local field, the url ObservableField, which executeBindings registers.
        super(component, root, 1
                , (android.webkit.WebView) bindings[1]
        );
        this.mboundView0 = (ViewModelTitleBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone matches both masks 0x7 and 0x6, so the next pass hands over the title and
            // passes the url again.
            mDirtyFlags = 0x4L;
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and change nothing.
        if (BR.layout == variableId) {
            setLayout((NoApiWebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 matches masks 0x7 and 0x6, so url and title are re-read. A null model sends a null
     * url to webViewLoadUrl and a null title view model to the include.
     */
    public void setLayout(@Nullable NoApiWebViewModel Layout) {
        this.mLayout = Layout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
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
        switch (localFieldId) {
            case 0:
                return onChangeLayoutMUrl((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutMUrl(ObservableField<java.lang.String> LayoutMUrl, int fieldId) {
        // ObservableField.set() notifies with id 0, the whole-object id, so every new url sets bit
        // 0x1. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that lands mid-pass sets bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoApiWebViewModel layout = mLayout;
        ObservableField<java.lang.String> layoutMUrlGet = null;
        com.raldaren.aibot.viewmodel.TitleViewModel layoutTitleVM = null;
        java.lang.String layoutMUrlGetGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // read layout != null
            boolean layoutJavaLangObjectNull = false;


            layoutJavaLangObjectNull = (layout) != (null);
            if (layoutJavaLangObjectNull) {
                // read layout.mUrl
                layoutMUrlGet = layout.getMUrl();
            }

            // Moves the field-0 listener to the current model's url field, or drops it when the
            // model or field is null.
            updateRegistration(0, layoutMUrlGet);

            if (layoutMUrlGet != null) {
                // read layout.mUrl.get()
                layoutMUrlGetGet = layoutMUrlGet.get();
            }
        }
        // Example: url.set() gives flags 0x1. 0x1 & 0x7 is nonzero, so the url is re-read and
        // passed on, but 0x1 & 0x6 is zero, so the title is not touched.
        if ((dirtyFlags & 0x6L) != 0) {

            if (layout != null) {
                // read layout.mTitleVM
                layoutTitleVM = layout.getMTitleVM();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setTitle(layoutTitleVM);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdaptersKt.webViewLoadUrl(this.webView, layoutMUrlGetGet);
        }
        // Runs the title include's pending bindings now, after its view model was handed over
        // above.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
