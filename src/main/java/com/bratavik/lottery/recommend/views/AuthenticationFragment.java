/*
 * Shows a single fixed message in a TextView built in code, with no layout file and no data
 * loading.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;

/**
 * Stand-in for expert authentication, which belongs to the account service and is not part of
 * this app: the page only tells the user where authentication is done.
 */
public class AuthenticationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in onCreateView, when the fragment is attached, so getActivity()
        // serves as its context.
        TextView textView = new TextView(getActivity());
        // 16 dp converted to pixels for the current screen density, applied equally on all four
        // sides.
        int padding = DensityUtil.dip2px(getActivity(), 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(R.string.recommend_authentication_stand_in);
        return textView;
    }
}
