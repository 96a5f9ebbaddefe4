/*
 * Built by DataBinderMapperImpl or by bind(view). Either way mapBindings walks the inflated tree
 * once, and the two views are cast out of its result array, so later access needs no findViewById.
 */
package com.bratavik.lottery.recommend.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.bratavik.lottery.recommend.R;

/**
 * Holds typed references to the views of R.layout.recommend_ranking_main.
 * The layout binds no variable, so there is never anything to rebind.
 */
public class RankingMainBinding extends ViewDataBinding {

    /**
     * Gives each view id its slot in the bindings array; the slots start at 1 and must match the
     * casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recommend_ranking_main_tab_layout, 1);
        sViewsWithIds.put(R.id.recommend_ranking_main_view_pager, 2);
    }

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public RankingMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 is the largest index, 2, plus one; a view missing from the layout leaves
        // its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RankingMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
    }

    public static RankingMainBinding bind(@NonNull View view) {
        // Goes through the module's DataBinderMapperImpl, which throws if the view's tag is not
        // "layout/recommend_ranking_main_0".
        return (RankingMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_ranking_main);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
