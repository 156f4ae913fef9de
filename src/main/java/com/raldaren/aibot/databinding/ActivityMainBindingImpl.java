/*
 * Concrete main-screen binding whose only job is routing two button clicks to MainViewModel. The
 * view model is read when a click happens, not during a binding pass. Because of that,
 * executeBindings does real work only on a full refresh (bit 2), when it attaches the listeners.
 * setLayout sets bit 1, which schedules a rebind but changes no views.
 */
package com.raldaren.aibot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.raldaren.aibot.BR;
import com.raldaren.aibot.generated.callback.OnClickListener;
import com.raldaren.aibot.viewmodel.MainViewModel;

import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends ActivityMainBinding implements OnClickListener.Listener {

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

    @NonNull
    private final Button mboundView1;

    @NonNull
    private final Button mboundView2;
    /**
     * mCallback3 carries source id 1 and goes on mboundView1; mCallback4 carries id 2 and goes on
     * mboundView2.
     */
    @NonNull
    private final View.OnClickListener mCallback3;

    @NonNull
    private final View.OnClickListener mCallback4;

    static {
        // No includes and no views with only ids, so mapBindings fills the three slots (root and
        // two buttons) from the layout's binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new OnClickListener(this, 1);
        this.mCallback4 = new OnClickListener(this, 2);
        // Makes the first pass attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full-refresh bit set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a MainViewModel fails this cast with ClassCastException.
        if (BR.layout == variableId) {
            setLayout((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLayout(@Nullable MainViewModel Layout) {
        this.mLayout = Layout;
        synchronized (this) {
            // Bit 1 is tested by no block in executeBindings, so a pass with flags 1 only clears
            // the flags.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.layout);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits raised during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setLayout alone, 1 & 2 is 0 and nothing is touched; after invalidateAll,
        // 2 & 2 is 2 and both listeners are set.
        if ((dirtyFlags & 2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_) {
        // Each case reads mLayout once into a local and ignores the click when it is null. Id 1
        // calls toSetUp and id 2 calls toBuyVip.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                MainViewModel layout = mLayout;
                // layout != null
                boolean layoutJavaLangObjectNull = false;


                layoutJavaLangObjectNull = (layout) != (null);
                if (layoutJavaLangObjectNull) {



                    layout.toSetUp();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MainViewModel layout = mLayout;
                // layout != null
                boolean layoutJavaLangObjectNull = false;


                layoutJavaLangObjectNull = (layout) != (null);
                if (layoutJavaLangObjectNull) {



                    layout.toBuyVip();
                }
                break;
            }
        }
    }
}
