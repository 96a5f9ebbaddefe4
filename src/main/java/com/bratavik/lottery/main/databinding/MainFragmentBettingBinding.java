/*
 * The public constructor has mapBindings walk the root view and fill a 12-slot array using the id
 * table, and the private constructor casts each slot into its typed field and tags the root. The
 * remaining overrides are empty or answer false, as there is no variable or observable field. bind
 * builds one from an inflated view through the module's mapper.
 */
package com.bratavik.lottery.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.ui.widgets.ptr.PtrClassicFrameLayout;
import com.bratavik.lottery.core.widgets.ImageCycleView;
import com.bratavik.lottery.core.widgets.StateView;
import com.bratavik.lottery.main.R;

/**
 * Holds typed references to the views of R.layout.main_fragment_betting.
 * The layout binds no variable, so there is never anything to rebind.
 */
public class MainFragmentBettingBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_betting_refresh_layout, 1);
        sViewsWithIds.put(R.id.main_betting_banner_layout, 2);
        sViewsWithIds.put(R.id.main_betting_banner_view, 3);
        sViewsWithIds.put(R.id.main_betting_tools_layout, 4);
        sViewsWithIds.put(R.id.main_betting_chart_button, 5);
        sViewsWithIds.put(R.id.main_betting_analysis_button, 6);
        sViewsWithIds.put(R.id.main_betting_probability_button, 7);
        sViewsWithIds.put(R.id.main_betting_result_button, 8);
        sViewsWithIds.put(R.id.main_betting_lottery_layout, 9);
        sViewsWithIds.put(R.id.main_betting_declare_button, 10);
        sViewsWithIds.put(R.id.main_betting_state_view, 11);
    }

    @NonNull
    public final PtrClassicFrameLayout refreshLayout;

    @NonNull
    public final FrameLayout bannerLayout;

    @NonNull
    public final ImageCycleView bannerView;

    @NonNull
    public final LinearLayout toolsLayout;

    @NonNull
    public final TextView chartButton;

    @NonNull
    public final TextView analysisButton;

    @NonNull
    public final TextView probabilityButton;

    @NonNull
    public final TextView resultButton;

    @NonNull
    public final LinearLayout lotteryLayout;

    @NonNull
    public final TextView declareButton;

    @NonNull
    public final StateView stateView;

    public MainFragmentBettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private MainFragmentBettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable is watched.
        super(bindingComponent, root, 0);
        // Each cast assumes the layout's view type; a different view class under that id throws
        // ClassCastException.
        this.refreshLayout = (PtrClassicFrameLayout) bindings[1];
        this.bannerLayout = (FrameLayout) bindings[2];
        this.bannerView = (ImageCycleView) bindings[3];
        this.toolsLayout = (LinearLayout) bindings[4];
        this.chartButton = (TextView) bindings[5];
        this.analysisButton = (TextView) bindings[6];
        this.probabilityButton = (TextView) bindings[7];
        this.resultButton = (TextView) bindings[8];
        this.lotteryLayout = (LinearLayout) bindings[9];
        this.declareButton = (TextView) bindings[10];
        this.stateView = (StateView) bindings[11];
        // Tags the root with this binding so the view can be traced back to it.
        setRootTag(root);
    }

    public static MainFragmentBettingBinding bind(@NonNull View view) {
        // Goes through DataBinderMapperImpl, which rejects a root whose tag is not
        // layout/main_fragment_betting_0.
        return (MainFragmentBettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_fragment_betting);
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
        // Every id, BR.item included, is refused by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so nothing here can trigger a rebind.
        return false;
    }
}
