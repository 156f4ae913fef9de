/*
 * Keeps a RecyclerView's adapter in step with a RecyclerViewVM. setRv, or putting a value into the
 * model's mAdapterObservable, sets a dirty bit, and executeBindings then reads the current adapter
 * and sets it on the view. The constructor gives the list a vertical LinearLayoutManager before
 * the first binding.
 */
package com.raldaren.aibot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldaren.aibot.BR;
import com.raldaren.aibot.rv.RecyclerViewVM;

/**
 * Binds a RecyclerViewVM to layout_recyclerview. Dirty bits: 0x1 means the adapter holder changed,
 * 0x2 means the model was replaced, and 0x4 means full invalidation.
 */
public class LayoutRecyclerviewBindingImpl extends LayoutRecyclerviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RecyclerView mboundView0;

    public LayoutRecyclerviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the one bound view, the RecyclerView root, as bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutRecyclerviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the adapter holder.
        super(bindingComponent, root, 1);
        this.mboundView0 = (RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        // The layout manager is fixed here; executeBindings only swaps the adapter and never
        // touches it.
        this.mboundView0.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Pending bits are replaced with 0x4, which lies inside the 0x7 mask that
            // executeBindings tests.
            mDirtyFlags = 0x4L;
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
        if (BR.rv == variableId) {
            setRv((RecyclerViewVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRv(@Nullable RecyclerViewVM Rv) {
        this.mRv = Rv;
        synchronized (this) {
            // 0x2 makes the next pass fetch mAdapterObservable from the new model and move the
            // slot 0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rv);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value change notices (fieldId 0) on slot 0 count; anything else is reported
        // as not handled.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock, so changes that arrive while binding runs are kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        RecyclerViewVM rv = mRv;
        ObservableField<RecyclerView.Adapter<?>> rvMAdapterObservable = null;
        RecyclerView.Adapter<?> rvMAdapterObservableGet = null;

        // All three bits lead to the same work. Example: setRv(null) sets 0x2, slot 0 is
        // unregistered, and setAdapter(null) detaches the old adapter.
        if ((dirtyFlags & 0x7L) != 0) {
            if (rv != null) {
                rvMAdapterObservable = rv.getMAdapterObservable();
            }
            // Slot 0 follows whichever ObservableField the current model holds, so setting a new
            // adapter into it reaches onFieldChange.
            updateRegistration(0, rvMAdapterObservable);
            if (rvMAdapterObservable != null) {
                rvMAdapterObservableGet = rvMAdapterObservable.get();
            }
            this.mboundView0.setAdapter(rvMAdapterObservableGet);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
