/*
 * Narrows getItem to createFragment and makes it final, so a subclass cannot skip the null
 * fallback.
 */
package com.bratavik.lottery.core.widgets.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bratavik.lottery.core.widgets.adapters.BaseFragmentPagerAdapter;

/**
 * Pager whose pages come from createFragment; a position with no page shows an empty fragment.
 */
public abstract class FragmentPagerAdapterBase extends BaseFragmentPagerAdapter {

    public FragmentPagerAdapterBase(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = createFragment(position);
        // A null from createFragment becomes a plain new Fragment, so the base adapter always has
        // a fragment to add.
        return fragment != null ? fragment : new Fragment();
    }
}
