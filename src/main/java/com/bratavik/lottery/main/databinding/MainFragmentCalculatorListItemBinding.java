/*
 * Keeps the list cell's TextView in step with a CalculatorItemViewModel. setItem or invalidateAll
 * sets the dirty bit and asks for a rebind. The framework later calls executeBindings, which
 * clears the bit and copies the item's name and click handler onto the view. hasPendingBindings
 * reports that bit, so the view shows an item only after that rebind has run.
 */
package com.bratavik.lottery.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bratavik.lottery.main.BR;
import com.bratavik.lottery.main.viewmodels.CalculatorItemViewModel;

/**
 * Binds a CalculatorItemViewModel (BR.item) to R.layout.main_fragment_calculator_list_item: the
 * cell shows the item's name, and a tap goes to the item's onClick.
 */
public class MainFragmentCalculatorListItemBinding extends ViewDataBinding {

    /**
     * The only mapped view: slot 0 of the one-slot array from mapBindings. executeBindings writes
     * both the name and the click listener here.
     */
    @NonNull
    private final TextView mboundView0;

    @Nullable
    protected CalculatorItemViewModel item;

    /**
     * Bit 0x1: the item was replaced (or everything is to be rebound) and the view still shows the
     * old state.
     */
    private long dirtyFlags = -1;

    public MainFragmentCalculatorListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private MainFragmentCalculatorListItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) views[0];
        setRootTag(root);
        // Marks the view dirty at once, so the first rebind shows the null-item state: empty text
        // and no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this lock: here, in hasPendingBindings, in
        // setItem and in executeBindings.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable. The
        // cast is unchecked, so a value of another type throws ClassCastException.
        if (BR.item == variableId) {
            setItem((CalculatorItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable CalculatorItemViewModel item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that BR.item changed.
        // requestRebind then schedules executeBindings rather than running it now.
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before item is read, so a setItem that arrives after this point
            // sets it again and gets its own rebind.
            dirtyFlags = 0;
        }
        CalculatorItemViewModel item = this.item;
        // A null item blanks the text and removes the listener instead of leaving the previous
        // item's values. The method reference captures this item, so changing the click target
        // needs another rebind.
        TextViewBindingAdapter.setText(this.mboundView0, item != null ? item.getName() : null);
        this.mboundView0.setOnClickListener(item != null ? item::onClick : null);
    }
}
