/*
 * Rebuilds a tab row from a list and keeps a single selection by hand. setup clears the container,
 * inflates one child per tab with its title from the title function, and marks the tab equal to
 * selected. On a tap it first asks canSelect, then selects only the tapped button across all
 * children, and then reports the tab through onClick.
 */
package com.bratavik.lottery.recommend.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.bratavik.lottery.recommend.R;

import java.util.List;

import rx.functions.Action2;
import rx.functions.Func1;

/**
 * A row of category tabs: one child per tab, in list order. Each child holds the tab button
 * (tagged with its tab, selected while it is the current tab) and a hidden news badge.
 */
public final class CategoryTabs {

    private CategoryTabs() {
    }

    /**
     * @param canSelect asked before a tapped tab is selected; false keeps the current tab
     * @param onClick   called with the tab button and its tab once the tab is selected
     */
    public static <T> void setup(Context context, ViewGroup container, List<T> tabs, T selected, Func1<T, String> title,
                                 Action2<View, Object> onClick, Func1<Object, Boolean> canSelect) {
        // Clearing first makes setup safe to call again with a new list, because the old children
        // and their listeners are dropped.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (T tab : tabs) {
            View child = inflater.inflate(R.layout.recommend_category_tab_item, container, false);
            CheckedTextView button = (CheckedTextView) child.findViewById(R.id.recommend_category_tab_button);
            button.setText(title.call(tab));
            button.setTag(tab);
            // The check uses equals on the tab, so a null selected leaves every tab unselected,
            // and a null element in the list would throw here.
            button.setSelected(tab.equals(selected));
            button.setOnClickListener(v -> {
                if (!canSelect.call(tab)) {
                    return;
                }
                // Walks the container's current children rather than the list, so the selection
                // covers exactly the tabs on screen. For example, tapping the third of four tabs
                // leaves only child 2 selected.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View other = container.getChildAt(i).findViewById(R.id.recommend_category_tab_button);
                    other.setSelected(other == v);
                }
                onClick.call(v, tab);
            });
            container.addView(child);
        }
    }
}
