/*
 * Runs fragment pages through the ViewPager update cycle: adds from instantiateItem and removes
 * from destroyItem go into one transaction, begun on first need and committed in finishUpdate.
 * getItemPosition always answers POSITION_NONE, so notifyDataSetChanged destroys every page and
 * asks getItem again. setPrimaryItem keeps menu visibility and the user-visible hint on the
 * current page only.
 */
package com.bratavik.lottery.core.widgets.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager of fragments from getItem. A data change or a new adapter rebuilds every page, so a page
 * never shows a fragment made for older data.
 */
public abstract class BaseFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment primaryItem;
    /**
     * Set once per adapter, so the cleanup runs only on its first update.
     */
    private boolean started;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    /**
     * The first update drops pages left in the container by an earlier adapter or view.
     */
    @Override
    public void startUpdate(ViewGroup container) {
        if (!started) {
            started = true;
            for (Fragment fragment : fragmentManager.getFragments()) {
                // Fragments are matched by container id; null entries in the manager's list are
                // skipped.
                if (fragment != null && fragment.getId() == container.getId()) {
                    getTransaction().remove(fragment);
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragment.setMenuVisibility(false);
        // Every new page starts hidden; setPrimaryItem turns on the one that becomes current.
        fragment.setUserVisibleHint(false);
        getTransaction().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == primaryItem) {
            // Cleared so the next setPrimaryItem does not try to hide a fragment already removed.
            primaryItem = null;
        }
        getTransaction().remove((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committed synchronously so the fragments' views exist before the pager matches them
            // in isViewFromObject; allowing state loss avoids an exception when the update comes
            // after state is saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private FragmentTransaction getTransaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
