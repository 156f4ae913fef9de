/*
 * Keeps one settings row in step with its ItemSetUpVM. setItem and field changes set dirty bits,
 * and requestRebind schedules executeBindings, which reads and clears those bits under the lock
 * and updates only the matching views. Field slot 0 watches the item's icon and slot 1 its text;
 * both are re-registered whenever the item is replaced, so the new item's fields are followed. A
 * click on the row returns through OnClickListener with source id 1.
 */
package com.raldaren.aibot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.raldaren.aibot.BR;
import com.raldaren.aibot.generated.callback.OnClickListener;
import com.raldaren.aibot.viewmodel.ItemSetUpVM;

/**
 * Binds an ItemSetUpVM to one item_rv_set_up row. Dirty bits: 0x1 means the icon changed, 0x2
 * means the text changed, 0x4 means the item was replaced, and 0x8 means full invalidation.
 */
public class ItemRvSetUpBindingImpl extends ItemRvSetUpBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View.OnClickListener mCallback2;

    public ItemRvSetUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings puts the 3 bound views into bindings[0..2], which the private constructor
        // reads; this layout has no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemRvSetUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is the icon, 1 is the text.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings sets the click listener, the icon
        // and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Pending bits are replaced by assignment rather than OR, which loses nothing because
            // 0x8 is in every mask executeBindings tests (0xd, 0xe and 0x8).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a change has been recorded but executeBindings has not yet applied it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the item variable belongs to this layout; any other id returns false so the caller
        // knows it was not set.
        if (BR.item == variableId) {
            setItem((ItemSetUpVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemSetUpVM Item) {
        this.mItem = Item;
        synchronized (this) {
            // 0x4 is in both the icon mask 0xd and the text mask 0xe, so a new item rereads and
            // re-registers both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField sends; property-specific ids and
        // slots above 1 are not handled here.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Example: a text change arrives on slot 1 and sets 0x2, so only the text mask 0xe
            // matches on the next pass and the icon is left alone.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemSetUpVM item = mItem;
        ObservableField<Drawable> itemMIcon = null;
        Drawable itemMIconGet = null;
        ObservableField<String> itemMContent = null;
        String itemMContentGet = null;

        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                itemMIcon = item.getMIcon();
            }
            // With a null item or icon field, registering null drops the old listener, and the
            // image view then gets a null drawable.
            updateRegistration(0, itemMIcon);
            if (itemMIcon != null) {
                itemMIconGet = itemMIcon.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (item != null) {
                itemMContent = item.getMContent();
            }
            updateRegistration(1, itemMContent);
            if (itemMContent != null) {
                itemMContentGet = itemMContent.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on full invalidation: the callback reads mItem when clicked, so replacing
            // the item needs no new listener.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setImageDrawable(itemMIconGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, itemMContentGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The row runs the item's onClick; nothing happens without an item.
        ItemSetUpVM item = mItem;
        if (item != null) {
            item.getOnClick().invoke();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
