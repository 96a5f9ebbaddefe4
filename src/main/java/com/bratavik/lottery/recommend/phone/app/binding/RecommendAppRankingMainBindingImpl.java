/*
 * Builds the binding for recommend_app_ranking_main from a 6-slot mapBindings pass. Slot 0 is the
 * root LinearLayout, and slots 1 to 5 are assigned by sViewsWithIds. Each slot is cast and passed
 * to the parent constructor in its parameter order. With no variables, the dirty-flag methods only
 * set and clear one pending mark.
 */
package com.bratavik.lottery.recommend.phone.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ckkj.tuijian.R;

public class RecommendAppRankingMainBindingImpl extends RecommendAppRankingMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay below 6, the array size passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_app_ranking_header_jczq, 1);
        sViewsWithIds.put(R.id.recommend_app_ranking_header_bjdc, 2);
        sViewsWithIds.put(R.id.recommend_app_ranking_header_jclq, 3);
        sViewsWithIds.put(R.id.recommend_app_ranking_tab_layout, 4);
        sViewsWithIds.put(R.id.recommend_app_ranking_pager, 5);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecommendAppRankingMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus five table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecommendAppRankingMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, recommend_app_ranking_header_jczq
        // has slot 1, and bindings[1] is the third argument, jczq. bjdc takes slot 2 and jclq
        // takes slot 3.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.CheckedTextView) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[5]
            , (android.support.design.widget.TabLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the initial -1L flags to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked, so the write cannot interleave with executeBindings.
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
            // Reads and zeroes the flags in one locked step. The layout has no expressions to
            // apply afterwards.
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
        // No observed fields exist, so this never requests a rebind.
        return false;
    }
}
