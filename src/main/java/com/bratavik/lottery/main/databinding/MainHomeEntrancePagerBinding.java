/*
 * Gives the entrance pager layout's single RecyclerView a typed field, built either through the
 * constructor or through bind on an inflated view. Every rebinding hook is a no-op because the
 * layout declares no variables.
 */
package com.bratavik.lottery.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratavik.lottery.main.R;

/**
 * Holds typed references to the views of R.layout.main_home_entrance_pager.
 * The layout binds no variable, so there is never anything to rebind.
 */
public class MainHomeEntrancePagerBinding extends ViewDataBinding {

    /**
     * Taken from slot 0 of the one-slot array that mapBindings builds. No id table is passed to
     * it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public MainHomeEntrancePagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private MainHomeEntrancePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[0];
        // setRootTag stores this binding on the root view, so data binding can find it again for
        // the same view.
        setRootTag(root);
    }

    public static MainHomeEntrancePagerBinding bind(@NonNull View view) {
        // Delegates to the static ViewDataBinding.bind with the default component and this
        // layout's id. The cast holds only when the mapper entry for that id builds this class.
        return (MainHomeEntrancePagerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_entrance_pager);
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
