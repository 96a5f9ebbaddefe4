/*
 * Gives typed access to the seven views of recommend_mine: app bar, statistics area with its moon
 * info text and divider, data container, tabs and pager. All are resolved in one mapBindings pass
 * at construction. The layout declares no variable, so after that the object only serves lookups.
 */
package com.bratavik.lottery.recommend.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.lottery.recommend.R;

/**
 * Holds typed references to the views of R.layout.recommend_mine.
 * The layout binds no variable, so there is never anything to rebind.
 */
public class RecommendMineBinding extends ViewDataBinding {

    /**
     * The order of slots 1 to 7 decides which array place each view fills; changing it means
     * changing the casts below to match.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recommend_mine_app_bar_layout, 1);
        sViewsWithIds.put(R.id.recommend_mine_statistics_layout, 2);
        sViewsWithIds.put(R.id.recommend_mine_moon_info_text, 3);
        sViewsWithIds.put(R.id.recommend_mine_moon_info_divider, 4);
        sViewsWithIds.put(R.id.recommend_mine_statistics_data_container, 5);
        sViewsWithIds.put(R.id.recommend_mine_tab_layout, 6);
        sViewsWithIds.put(R.id.recommend_mine_view_pager, 7);
    }

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout statisticsLayout;

    @NonNull
    public final TextView moonInfoText;

    @NonNull
    public final View moonInfoDivider;

    @NonNull
    public final LinearLayout statisticsDataContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public RecommendMineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slots up to 7; an eighth view would need size 9 together with a new map
        // entry and cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private RecommendMineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.statisticsLayout = (LinearLayout) bindings[2];
        this.moonInfoText = (TextView) bindings[3];
        // Cast only to View, so any widget type works for the divider.
        this.moonInfoDivider = (View) bindings[4];
        this.statisticsDataContainer = (LinearLayout) bindings[5];
        // tabLayout and viewPager are separate fields; nothing here links them, so the code that
        // uses this binding does that.
        this.tabLayout = (TabLayout) bindings[6];
        this.viewPager = (ViewPager) bindings[7];
        // Registers the binding on the root so it can be fetched from the view later.
        setRootTag(root);
    }

    public static RecommendMineBinding bind(@NonNull View view) {
        // Binding an already inflated view works only if its root tag is
        // "layout/recommend_mine_0"; otherwise DataBinderMapperImpl throws
        // IllegalArgumentException.
        return (RecommendMineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_mine);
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
