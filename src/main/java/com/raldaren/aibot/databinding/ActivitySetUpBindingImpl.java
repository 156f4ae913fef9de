/*
 * Binds the set-up screen to a SetUpViewModel: the model's observed machine-code field fills a
 * TextView, its title and list view models go to two included layouts, and a tap on the image
 * calls the model's onCopy. Setting the model, a set() on that field, or a full invalidation sets
 * a bit in mDirtyFlags (0x4, 0x1, 0x8) and requests a rebind. executeBindings then snapshots and
 * clears the bits and runs only the steps whose masks match.
 */
package com.raldaren.aibot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;

import com.raldaren.aibot.BR;
import com.raldaren.aibot.R;

import androidx.databinding.DataBindingComponent;

public class ActivitySetUpBindingImpl extends ActivitySetUpBinding implements com.raldaren.aibot.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root, 1 text, 2 image, 3 container, 4 the title include inside the root,
        // 5 the list include inside slot 3, and 6 the checkbox, the only view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_model_title"},
            new int[] {4},
            new int[] {R.layout.view_model_title});
        sIncludes.setIncludes(3, 
            new String[] {"layout_recyclerview"},
            new int[] {5},
            new int[] {R.layout.layout_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cheackbox_push, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final com.raldaren.aibot.databinding.LayoutRecyclerviewBinding mboundView31;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    public ActivitySetUpBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySetUpBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // 2 observed local fields: 0 is the machine-code field, registered in executeBindings, and
        // 1 is the title include. Slots 6 and 4 are handed to the base class.
        super(component, root, 2
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (com.raldaren.aibot.databinding.ViewModelTitleBinding) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.raldaren.aibot.databinding.LayoutRecyclerviewBinding) bindings[5];
        // Both includes become contained bindings, so their rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView31);
        setContainedBinding(this.title);
        setRootTag(root);
        // listeners
        mCallback5 = new com.raldaren.aibot.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        title.invalidateAll();
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (BR.layout == variableId) {
            setLayout((com.raldaren.aibot.viewmodel.SetUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 matches masks 0xd and 0xc but not 0x8, so machine code, title and list models are
     * re-read while the click listener stays as it is. A null model clears the text and hands null
     * to both includes.
     */
    public void setLayout(@Nullable com.raldaren.aibot.viewmodel.SetUpViewModel Layout) {
        this.mLayout = Layout;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.layout);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMMachineCode((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitle((com.raldaren.aibot.databinding.ViewModelTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set() notifies with id 0, the whole-object id, so any new value sets bit
     * 0x1. Other ids are ignored.
     */
    private boolean onChangeLayoutMMachineCode(ObservableField<java.lang.String> LayoutMMachineCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * No step in executeBindings tests 0x2; the include is refreshed anyway by executeBindingsOn
     * at the end of every pass.
     */
    private boolean onChangeTitle(com.raldaren.aibot.databinding.ViewModelTitleBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.raldaren.aibot.viewmodel.SetUpViewModel layout = mLayout;
        ObservableField<java.lang.String> layoutMMachineCodeGet = null;
        java.lang.String layoutMMachineCodeGetGet = null;
        com.raldaren.aibot.rv.RecyclerViewVM layoutRvVM = null;
        com.raldaren.aibot.viewmodel.TitleViewModel layoutTitleVM = null;

        // Example: a set() on the field gives flags 0x1. 0x1 & 0xd is nonzero, so the text is
        // refreshed, but 0x1 & 0xc is zero, so the includes keep their models.
        if ((dirtyFlags & 0xdL) != 0) {



                    // read layout != null
                    boolean layoutJavaLangObjectNull = false;


                    layoutJavaLangObjectNull = (layout) != (null);
                    if (layoutJavaLangObjectNull) {
                        // read layout.mMachineCode
                        layoutMMachineCodeGet = layout.getMMachineCode();
                    }

                    // Moves the field-0 listener to the current model's field, dropping it when
                    // the model or field is null.
                    updateRegistration(0, layoutMMachineCodeGet);

                    if (layoutMMachineCodeGet != null) {
                        // read layout.mMachineCode.get()
                        layoutMMachineCodeGetGet = layoutMMachineCodeGet.get();
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (layout != null) {
                    // read layout.mTitleVM
                    layoutTitleVM = layout.getMTitleVM();
                    // read layout.rvVM
                    layoutRvVM = layout.getRvVM();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, layoutMMachineCodeGetGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView31.setRv(layoutRvVM);
            this.title.setTitle(layoutTitleVM);
        }
        executeBindingsOn(title);
        executeBindingsOn(mboundView31);
    }
    /**
     * Does nothing when no model is set; sourceId and the clicked view are unused.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // LayoutOnCopy
        com.raldaren.aibot.viewmodel.SetUpViewModel layout = mLayout;
        // Layout != null
        boolean javaLangObjectNull = false;



        javaLangObjectNull = (layout) != (null);
        if (javaLangObjectNull) {


            layout.onCopy();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
