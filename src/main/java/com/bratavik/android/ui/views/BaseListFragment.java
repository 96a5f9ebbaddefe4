package com.bratavik.android.ui.views;

/**
 * A list screen whose loads give results of any type.
 */
public abstract class BaseListFragment extends BaseRecyclerFragment<Object> {
}
