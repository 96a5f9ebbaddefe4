/*
 * Maps the lottery item layout's four child views to typed fields. sViewsWithIds tells mapBindings
 * which slot each view id fills, and the private constructor casts each slot to its view type.
 * Slot 0 has no id in the table. Nothing is ever bound, so every rebinding hook does nothing.
 */
package com.bratavik.lottery.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.lottery.main.R;

/**
 * Holds typed references to the views of R.layout.main_lottery_item.
 * The layout binds no variable, so there is never anything to rebind.
 */
public class MainLotteryItemBinding extends ViewDataBinding {

    /**
     * Maps view id to slot index. The constructor reads these same indexes, so the table and the
     * casts must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_lottery_item_logo, 1);
        sViewsWithIds.put(R.id.main_lottery_item_name, 2);
        sViewsWithIds.put(R.id.main_lottery_item_desc, 3);
        sViewsWithIds.put(R.id.main_lottery_item_tips, 4);
    }

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final View tipsView;

    public MainLotteryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 plus the four indexes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainLotteryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        this.logoView = (ImageView) bindings[1];
        this.nameView = (TextView) bindings[2];
        this.descView = (TextView) bindings[3];
        // tipsView is typed as a plain View, so the layout may use any view type for the tips.
        this.tipsView = (View) bindings[4];
        setRootTag(root);
    }

    public static MainLotteryItemBinding bind(@NonNull View view) {
        // Uses the default component and this layout's id. The cast holds only when that id's
        // mapper entry builds this class.
        return (MainLotteryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_lottery_item);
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
