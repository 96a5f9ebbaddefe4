/*
 * Finds the views of recommend_app_main_main_fragment in one mapBindings pass and hands them to
 * the parent constructor. Slot 0 is the layout root, which becomes refresh. Slots 1 to 8 come from
 * sViewsWithIds. No variables or observed fields exist, so the dirty-flag methods only mark the
 * binding pending and then clear that mark.
 */
package com.bratavik.lottery.recommend.phone.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ckkj.tuijian.R;

public class RecommendAppMainMainFragmentBindingImpl extends RecommendAppMainMainFragmentBinding  {

    /**
     * Nothing is included from other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 8 to fit the array of 9 created below. Slot 0 is kept for the root.
        sViewsWithIds.put(R.id.recommend_app_coordinator_layout, 1);
        sViewsWithIds.put(R.id.recommend_app_bar_layout, 2);
        sViewsWithIds.put(R.id.recommend_app_list_header, 3);
        sViewsWithIds.put(R.id.recommend_app_advertisement, 4);
        sViewsWithIds.put(R.id.recommend_app_advertisement_separator, 5);
        sViewsWithIds.put(R.id.home_main_pager, 6);
        sViewsWithIds.put(R.id.home_main_tab_layout, 7);
        sViewsWithIds.put(R.id.recommend_app_main_container, 8);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public RecommendAppMainMainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus eight table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecommendAppMainMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, recommend_app_advertisement has
        // slot 4, and bindings[4] is the third argument, banner.
        super(bindingComponent, root, 0
            , (android.support.v4.view.ViewPager) bindings[6]
            , (android.support.design.widget.TabLayout) bindings[7]
            , (com.bratavik.lottery.core.widgets.ImageCycleView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.support.design.widget.AppBarLayout) bindings[2]
            , (android.support.design.widget.CoordinatorLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (com.bratavik.android.ui.widgets.ptr.PtrClassicFrameLayout) bindings[0]
            );
        // refresh came from slot 0, so its tag is cleared here and setRootTag then records this
        // binding on the root.
        this.refresh.setTag(null);
        setRootTag(root);
        // Moves the flags from their starting -1L to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the same lock as executeBindings, so a set and a clear cannot overlap.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags atomically. The layout has no expressions to apply
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // No variables are declared, so each id is reported as set and no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this never triggers a rebind.
        return false;
    }
}
