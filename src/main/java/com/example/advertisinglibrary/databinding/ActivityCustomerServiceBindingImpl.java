/*
 * Concrete binding for the customer service layout. Its single variable, the click listener, is
 * applied to all three text views. Dirty bit 0 marks a changed listener and bit 1 is set by
 * invalidateAll. setClickListener stores the listener, sets bit 0 and requests a rebind.
 * executeBindings later snapshots and clears the flags and, if either bit was set, installs the
 * listener through OnClickKt.onNotQuickClick. The flags are read and written only under the
 * instance lock.
 */
package com.example.advertisinglibrary.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.advertisinglibrary.BR;
import com.example.advertisinglibrary.R;

public class ActivityCustomerServiceBindingImpl extends ActivityCustomerServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the include needs an id entry, at slot 4. The text views reach slots 1 to 3 through
        // their layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.top_title, 4);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityCustomerServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 is the array size: the root, three text views and the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The argument order follows the superclass constructor: topTitle from slot 4, then
        // txtCustomerService from slot 2, txtError from slot 3 and txtJoinPlayer from slot 1.
        super(bindingComponent, root, 0
            , (bindings[4] != null) ? com.example.advertisinglibrary.databinding.ActivityTopTitleBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCustomerService.setTag(null);
        this.txtError.setTag(null);
        this.txtJoinPlayer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false, telling the caller this layout declares no such variable.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORs in bit 0 instead of assigning, so a pending invalidateAll bit 1 survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock. A setter call during binding therefore
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers both bits, so a listener change or a full invalidate reapplies the listener.
        // For example, after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so all
        // three views receive the current mClickListener.
        if ((dirtyFlags & 0x3L) != 0) {
            com.example.advertisinglibrary.util.OnClickKt.onNotQuickClick(this.txtCustomerService, clickListener);
            com.example.advertisinglibrary.util.OnClickKt.onNotQuickClick(this.txtError, clickListener);
            com.example.advertisinglibrary.util.OnClickKt.onNotQuickClick(this.txtJoinPlayer, clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
