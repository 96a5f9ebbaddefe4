/*
 * Empty abstract base, so the app's fragments share BaseUiFragment through one type.
 */
package com.bratavik.lottery.core.views;

import com.bratavik.android.ui.views.BaseUiFragment;

public abstract class BaseFragment extends BaseUiFragment {
}
