/*
 * Binds a media item layout through the data-binding base class: a static table maps seven view
 * ids to slots 1 to 7 of the array that mapBindings fills, with the root in slot 0, and the
 * constructor casts those slots into the superclass fields. One dirty flag, guarded by
 * synchronized(this), is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings. No variables or observed fields feed it, so a rebind only clears the flag.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.advertisinglibrary.R;

public class ItemMediaCheckedLayoutBindingImpl extends ItemMediaCheckedLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number is an index into the array given to the private constructor and must
        // agree with its casts; for example, R.id.fl_drag goes to slot 6, which is cast to
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.tv_media_num, 2);
        sViewsWithIds.put(R.id.buttomLayout, 3);
        sViewsWithIds.put(R.id.ivItemType, 4);
        sViewsWithIds.put(R.id.item_duration, 5);
        sViewsWithIds.put(R.id.fl_drag, 6);
        sViewsWithIds.put(R.id.part_delete, 7);
    }
    /**
     * Starts as -1, with all bits set, so the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemMediaCheckedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at index 0 plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMediaCheckedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.previewFrame.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can be found again from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Accepts any variableId and returns true without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
