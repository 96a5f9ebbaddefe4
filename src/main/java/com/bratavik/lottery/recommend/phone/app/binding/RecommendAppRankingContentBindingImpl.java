/*
 * Builds the binding for recommend_app_ranking_content from one mapBindings pass over 6 slots.
 * Slot 0 holds the root LinearLayout, and slots 1 to 5 come from sViewsWithIds. Each slot is cast
 * and passed to the parent constructor. The layout has no variables, so the dirty-flag methods
 * only record and clear one pending mark.
 */
package com.bratavik.lottery.recommend.phone.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ckkj.tuijian.R;

public class RecommendAppRankingContentBindingImpl extends RecommendAppRankingContentBinding  {

    /**
     * No included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 must stay below the array size of 6. An id missing from this table is never
        // captured.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_app_ranking_content_header_container, 1);
        sViewsWithIds.put(R.id.recommend_app_ranking_content_header_group, 2);
        sViewsWithIds.put(R.id.recommend_app_ranking_content_header_btn_left, 3);
        sViewsWithIds.put(R.id.recommend_app_ranking_content_header_btn_right, 4);
        sViewsWithIds.put(R.id.recommend_app_ranking_content_container, 5);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecommendAppRankingContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus five table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its parameter type. If a view in the layout changes class, this throws
     * ClassCastException when the binding is built.
     */
    private RecommendAppRankingContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field container takes slot 5 (recommend_app_ranking_content_container), while
        // headerContainer takes slot 1 (recommend_app_ranking_content_header_container). Keep these
        // indices in step with the map above.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.support.v4.widget.NestedScrollView) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's plain tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L flags with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked, so the write cannot interleave with executeBindings clearing the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1L, counts as pending.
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
            // Copies and zeroes the flags under one lock. No view updates follow because the
            // layout declares no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // With no variables declared, every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so the result is always false and no rebind is requested.
        return false;
    }
}
