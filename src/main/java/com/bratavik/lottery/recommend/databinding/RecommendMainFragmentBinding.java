/*
 * A view lookup for recommend_main_fragment: the lottery type menu and the publish and settings
 * buttons, all TextViews, are found once during construction and exposed as public final fields.
 */
package com.bratavik.lottery.recommend.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bratavik.lottery.recommend.R;

/**
 * Holds typed references to the views of R.layout.recommend_main_fragment.
 * The layout binds no variable, so there is never anything to rebind.
 */
public class RecommendMainFragmentBinding extends ViewDataBinding {

    /**
     * Slots 1 to 3 in the array that mapBindings fills; the root's own id is not listed, so the
     * root has no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recommend_main_lottery_type_menu, 1);
        sViewsWithIds.put(R.id.recommend_main_publish_button, 2);
        sViewsWithIds.put(R.id.recommend_main_settings_button, 3);
    }

    @NonNull
    public final TextView lotteryTypeMenu;

    @NonNull
    public final TextView publishButton;

    @NonNull
    public final TextView settingsButton;

    public RecommendMainFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 plus the three listed ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RecommendMainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable is bound, so onFieldChange has no field to
        // report.
        super(bindingComponent, root, 0);
        this.lotteryTypeMenu = (TextView) bindings[1];
        this.publishButton = (TextView) bindings[2];
        this.settingsButton = (TextView) bindings[3];
        // Lets the view find its binding again, as DataBindingUtil.getBinding(root) does.
        setRootTag(root);
    }

    public static RecommendMainFragmentBinding bind(@NonNull View view) {
        // Same tag rule as construction through the mapper: the root must be tagged
        // "layout/recommend_main_fragment_0".
        return (RecommendMainFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_main_fragment);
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
