package com.bratavik.lottery.core.views;

import com.bratavik.android.ui.views.BaseUiFragment;

/**
 * 彩票页面的基类
 */
public abstract class BaseFragment extends BaseUiFragment {
}
