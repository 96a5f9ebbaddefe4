/*
 * Gives typed access to the views of the recommend recycler main layout, built on Android data
 * binding. The public constructor has mapBindings walk the root view and fill an 11-slot array,
 * placing each view at the slot number given in sViewsWithIds. The private constructor then casts
 * slots 1 to 10 into the final fields. bind reuses or creates the binding for a view already
 * inflated from that layout. The layout has no variables, so every rebinding hook does nothing and
 * reports nothing pending.
 */
package com.bratavik.lottery.recommend.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.lottery.recommend.R;

/**
 * Holds typed references to the views of R.layout.recommend_recycler_main.
 * The layout binds no variable, so there is never anything to rebind.
 */
public class RecommendRecyclerBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the array slot its view lands in. The slot numbers must match the
        // indexes read in the private constructor, and the size 11 passed to mapBindings must stay
        // above the largest slot, 10.
        sViewsWithIds.put(R.id.recommend_recycler_app_bar, 1);
        sViewsWithIds.put(R.id.recommend_recycler_hit_ranking, 2);
        sViewsWithIds.put(R.id.recommend_recycler_profit_ranking, 3);
        sViewsWithIds.put(R.id.recommend_recycler_red_ranking, 4);
        sViewsWithIds.put(R.id.recommend_recycler_gravity_ranking, 5);
        sViewsWithIds.put(R.id.recommend_recycler_wind_ranking, 6);
        sViewsWithIds.put(R.id.recommend_recycler_category_tabs, 7);
        sViewsWithIds.put(R.id.recommend_recycler_search, 8);
        sViewsWithIds.put(R.id.recommend_recycler_filter, 9);
        sViewsWithIds.put(R.id.recommend_recycler_sort, 10);
    }

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView hitRanking;

    @NonNull
    public final TextView profitRanking;

    @NonNull
    public final TextView redRanking;

    @NonNull
    public final TextView gravityRanking;

    @NonNull
    public final TextView windRanking;

    @NonNull
    public final LinearLayout categoryTabs;

    @NonNull
    public final TextView search;

    @NonNull
    public final TextView filter;

    @NonNull
    public final TextView sort;

    public RecommendRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count and null means no included layouts. mapBindings has to run inside
        // this(...) because the fields are final and are filled from its result.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private RecommendRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that the binding watches no observable fields, which is why
        // onFieldChange never has anything to report.
        super(bindingComponent, root, 0);
        this.appBar = (AppBarLayout) bindings[1];
        this.hitRanking = (TextView) bindings[2];
        this.profitRanking = (TextView) bindings[3];
        this.redRanking = (TextView) bindings[4];
        this.gravityRanking = (TextView) bindings[5];
        this.windRanking = (TextView) bindings[6];
        this.categoryTabs = (LinearLayout) bindings[7];
        this.search = (TextView) bindings[8];
        this.filter = (TextView) bindings[9];
        this.sort = (TextView) bindings[10];
        // Tagging the root view with this binding lets a later bind on the same view find it
        // without mapping the views again.
        setRootTag(root);
    }

    public static RecommendRecyclerBinding bind(@NonNull View view) {
        // Uses the app-wide default DataBindingComponent. The cast holds only for a view inflated
        // from recommend_recycler_main.
        return (RecommendRecyclerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_recycler_main);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because a layout with no variables never has a pending binding.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Returning false tells the caller that no variable has this id, so the value is dropped.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
