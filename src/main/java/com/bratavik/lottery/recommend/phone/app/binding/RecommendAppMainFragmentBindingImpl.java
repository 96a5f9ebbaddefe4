/*
 * Finds every view that carries an id in one pass, and passes each view to the parent constructor
 * in a fixed argument order. sViewsWithIds gives each id a slot. mapBindings fills a 12-slot array
 * in which slot 0 is the root LinearLayout and slots 1 to 11 come from the table. The layout has
 * no variables and no observable fields, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear one flag.
 */
package com.bratavik.lottery.recommend.phone.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ckkj.tuijian.R;

public class RecommendAppMainFragmentBindingImpl extends RecommendAppMainFragmentBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every slot must be below the array size of 12 passed in the public constructor. An id
        // left out of this table is not captured into any field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_app_header, 1);
        sViewsWithIds.put(R.id.recommend_app_header_search, 2);
        sViewsWithIds.put(R.id.recommend_app_header_left, 3);
        sViewsWithIds.put(R.id.recommend_app_header_badge, 4);
        sViewsWithIds.put(R.id.recommend_app_header_jczq, 5);
        sViewsWithIds.put(R.id.recommend_app_header_bjdc, 6);
        sViewsWithIds.put(R.id.recommend_app_header_bjdc_new, 7);
        sViewsWithIds.put(R.id.recommend_app_header_jclq, 8);
        sViewsWithIds.put(R.id.recommend_app_header_filter, 9);
        sViewsWithIds.put(R.id.recommend_app_main_tab_layout, 10);
        sViewsWithIds.put(R.id.recommend_app_main_pager, 11);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecommendAppMainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the eleven entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecommendAppMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // recommend_app_header_jczq has slot 5, and bindings[5] is the seventh argument after
        // localFieldCount, which is jczq.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.CheckedTextView) bindings[8]
            , (android.widget.CheckedTextView) bindings[5]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[11]
            , (android.support.design.widget.TabLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag of the root LinearLayout. setRootTag then ties this binding to
        // root, so a later lookup on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start at -1L. This narrows them to 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock, so the write cannot interleave with executeBindings
                // clearing the flags on another thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1L.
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
            // Reads and clears the flags in one locked step. After this, hasPendingBindings
            // returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // No variables are declared, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a localFieldCount of 0, no observed field exists, and returning false never asks
        // for a rebind.
        return false;
    }
}
