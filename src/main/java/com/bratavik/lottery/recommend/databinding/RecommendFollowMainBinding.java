/*
 * The two category tabs and the hint are found once by mapBindings and kept as final fields. With
 * no variable to bind, the class serves only as a typed view lookup.
 */
package com.bratavik.lottery.recommend.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bratavik.lottery.recommend.R;

/**
 * Holds typed references to the views of R.layout.recommend_mine_follow_main.
 * The layout binds no variable, so there is never anything to rebind.
 */
public class RecommendFollowMainBinding extends ViewDataBinding {

    /**
     * Slots 1 to 3 fix where each view lands in the bindings array, and they must agree with the
     * constructor's casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recommend_follow_main_category_tab_recommend, 1);
        sViewsWithIds.put(R.id.recommend_follow_main_category_tab_expert, 2);
        sViewsWithIds.put(R.id.recommend_follow_main_hint, 3);
    }

    @NonNull
    public final RadioButton tabRecommend;

    @NonNull
    public final RadioButton tabExpert;

    @NonNull
    public final TextView hintView;

    public RecommendFollowMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the highest slot, 3, plus one, so every mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RecommendFollowMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast expects the widget type used in the layout; a different widget under the same
        // id fails here with ClassCastException.
        this.tabRecommend = (RadioButton) bindings[1];
        this.tabExpert = (RadioButton) bindings[2];
        this.hintView = (TextView) bindings[3];
        // Keeps this binding reachable from the root view.
        setRootTag(root);
    }

    public static RecommendFollowMainBinding bind(@NonNull View view) {
        // The view must carry the root tag "layout/recommend_mine_follow_main_0", which
        // DataBinderMapperImpl checks, or this throws.
        return (RecommendFollowMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_mine_follow_main);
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
