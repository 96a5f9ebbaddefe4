/*
 * getDataBinder finds the layout's name in a static table, checks the root view's tag against it,
 * then builds the binding class that matches the layout id; an id missing from the table gives
 * null.
 */
package com.bratavik.lottery.main;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import com.bratavik.lottery.main.databinding.MainFragmentBettingBinding;
import com.bratavik.lottery.main.databinding.MainFragmentCalculatorListItemBinding;
import com.bratavik.lottery.main.databinding.MainHomeEntrancePagerBinding;
import com.bratavik.lottery.main.databinding.MainLotteryItemBinding;

/**
 * Builds the bindings of this module's binding layouts. A layout is known here by its id and
 * by its root tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by layout id; a new binding layout needs an entry here and its own branch below.
     */
    private static final SparseArray<String> layoutNames = new SparseArray<>();

    static {
        layoutNames.put(R.layout.main_fragment_betting, "main_fragment_betting");
        layoutNames.put(R.layout.main_lottery_item, "main_lottery_item");
        layoutNames.put(R.layout.main_home_entrance_pager, "main_home_entrance_pager");
        layoutNames.put(R.layout.main_fragment_calculator_list_item, "main_fragment_calculator_list_item");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String name = layoutNames.get(layoutId);
        if (name == null) {
            return null;
        }
        // For example main_lottery_item needs the tag layout/main_lottery_item_0; any other tag,
        // null included, throws with the received value.
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        if (layoutId == R.layout.main_fragment_betting) {
            return new MainFragmentBettingBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.main_lottery_item) {
            return new MainLotteryItemBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.main_home_entrance_pager) {
            return new MainHomeEntrancePagerBinding(bindingComponent, view);
        }
        // Reached only for the calculator list item, since the table holds four ids and the other
        // three return above.
        return new MainFragmentCalculatorListItemBinding(bindingComponent, view);
    }
}
