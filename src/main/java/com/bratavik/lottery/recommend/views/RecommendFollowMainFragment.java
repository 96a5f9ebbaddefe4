/*
 * Shows a two-tab screen whose body is a child fragment, swapped in by tab id. onViewCreated puts
 * both radio buttons into tabViews and opens the tab in selectedTabId, which starts on the expert
 * tab. Every tab click goes through showTab, which checks only the matching button. It then
 * replaces the content container with a new instance of the class that getFragmentClass finds in
 * tabs. The lottery type comes from the arguments or the saved state through restoreState, and
 * each child receives it. A hint view shows unless tips are hidden, and each FollowStatusEvent
 * that reports a follow hides it.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.bratavik.android.core.utils.TypeUtil;
import com.bratavik.android.ui.interfaces.ActionBarProvider;
import com.bratavik.lottery.core.App;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.interfaces.BackPressHandler;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.databinding.RecommendFollowMainBinding;
import com.bratavik.lottery.recommend.events.FollowStatusEvent;
import com.bratavik.lottery.recommend.defines.RecommendType;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 跟单主页
 */

public class RecommendFollowMainFragment extends BaseFragment implements ActionBarProvider, BackPressHandler {
    /**
     * One key serves both the arguments and the saved state, so restoreState reads either source
     * the same way.
     */
    private static final String RECOMMEND_LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";
    private RecommendFollowMainBinding binding;
    private RecommendLotteryType lotteryType;

    /**
     * Filled in onViewCreated and keyed by view id, so showTab can check the button whose id
     * matches.
     */
    private Map<Integer, RadioButton> tabViews = new HashMap<>();
    /**
     * Starts on the expert tab and is overwritten on every switch. It is not written to saved
     * state, so only a view rebuilt in this same instance reopens the last tab.
     */
    private int selectedTabId = R.id.recommend_follow_main_category_tab_expert;
    /**
     * Looked up from the parent fragment in onAttach and cleared in onDetach; while it is null,
     * isAtTop reports true.
     */
    private BackPressHandler parentCallback;

    public final TabInfo recommendTab = new TabInfo(R.id.recommend_follow_main_category_tab_recommend, RecommendListFragment.class);
    public final TabInfo expertTab = new TabInfo(R.id.recommend_follow_main_category_tab_expert, FollowExpertFragment.class);
    /**
     * The order here is the search order of getFragmentClass, and the first entry with a matching
     * id wins.
     */
    public final TabInfo[] tabs = new TabInfo[]{
            recommendTab,
            expertTab
    };

    /**
     * Pairs a tab button's view id with the fragment class shown for that tab.
     */
    public static final class TabInfo {
        private final int tabId;
        private final Class<? extends Fragment> fragmentClass;

        public TabInfo(int tabId, Class<? extends Fragment> fragmentClass) {
            this.tabId = tabId;
            this.fragmentClass = fragmentClass;
        }

        public int getTabId() {
            return tabId;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }
    }

    public static RecommendFollowMainFragment newInstance(RecommendLotteryType lotteryType) {
        RecommendFollowMainFragment fragment = new RecommendFollowMainFragment();
        fragment.setArguments(createArguments(lotteryType));
        return fragment;
    }

    /**
     * Stores only the lottery type, which may be null; restoreState then reads null back.
     */
    public static Bundle createArguments(RecommendLotteryType lotteryType) {
        Bundle args = new Bundle();
        args.putParcelable(RECOMMEND_LOTTERY_TYPE_KEY, lotteryType);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(RECOMMEND_LOTTERY_TYPE_KEY, lotteryType);
    }

    @Override
    protected void restoreState(Bundle savedState, Bundle defaultArguments) {
        super.restoreState(savedState, defaultArguments);

        // Saved state wins over the fragment arguments. With neither present, lotteryType keeps
        // its current value.
        if (savedState == null) {
            savedState = defaultArguments;
        }

        if (savedState == null) {
            return;
        }

        lotteryType = savedState.getParcelable(RECOMMEND_LOTTERY_TYPE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.recommend_mine_follow_main, container, false);
        binding = RecommendFollowMainBinding.bind(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentCallback = TypeUtil.getInstance(BackPressHandler.class, getParentFragment());
    }

    @Override
    public void onDetach() {
        parentCallback = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both listeners pass the clicked view's id to selectTab, and that id is also the key in
        // tabViews.
        binding.tabExpert.setOnClickListener(this::onExpertTabClick);
        binding.tabRecommend.setOnClickListener(this::onRecommendTabClick);

        tabViews.put(R.id.recommend_follow_main_category_tab_recommend, binding.tabRecommend);
        tabViews.put(R.id.recommend_follow_main_category_tab_expert, binding.tabExpert);

        // replace drops whatever child fragment the container already holds, so the selected tab's
        // fragment is created fresh.
        selectTab(selectedTabId);
        binding.hintView.setVisibility( App.isTipsHidden()? View.GONE : View.VISIBLE);
        getEventSubject().ofType(FollowStatusEvent.class).compose(bindToLifecycle()).subscribe(this::onFollowStatusChanged);
    }

    private void onExpertTabClick(View v) {
        selectTab(v.getId());
    }

    private void onRecommendTabClick(View v) {
        selectTab(v.getId());
    }

    private void onFollowStatusChanged(FollowStatusEvent e) {
        // isFollowed is a nullable Boolean, and null counts as not followed. TRUE hides the hint;
        // otherwise the hint is hidden only when tips are hidden.
        binding.hintView.setVisibility( (e.isFollowed() !=null && e.isFollowed()) || App.isTipsHidden()? View.GONE : View.VISIBLE);
    }

    private void selectTab(int tabId) {
        showTab(tabId, null);
    }

    private void showTab(int tabId, Bundle arguments) {
        // Each non-null button is checked only when its id equals tabId, so the requested tab ends
        // up the only checked one.
        for (RadioButton tab : tabViews.values()) {
            if (tab == null) continue;
            selectedTabId = tabId;
            tab.setChecked((tab.getId() == tabId));
        }

        // the known tabs get their own arguments, any other id keeps the given ones
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The recommend tab gets the follow list type and the current user's id, or null when no
        // user is logged in. commitAllowingStateLoss lets a switch go through even after state has
        // been saved.
        ft.replace(
                R.id.recommend_follow_main_content_container,
                Fragment.instantiate(getActivity(), getFragmentClass(tabId).getName(),
                        recommendTab.getTabId() == tabId? RecommendListFragment.createArguments(lotteryType, RecommendType.FOLLOW.getId(), UserManager.getInstance().getUser() != null?UserManager.getInstance().getUser().getUserId():null, null)
                        : expertTab.getTabId() == tabId? FollowExpertFragment.createArguments(lotteryType)
                        : arguments
                )
        ).commitAllowingStateLoss();
    }

    @Override
    public boolean isAtTop() {
        // With no parent handler the fragment counts as at top; otherwise the parent decides.
        return (parentCallback == null || parentCallback.isAtTop());
    }

    /**
     * Linear search of tabs; an id not found in tabs yields null.
     */
    public Class<? extends Fragment> getFragmentClass(int tabId) {
        for (TabInfo tabInfo : tabs) {
            if (tabInfo.getTabId() == tabId) {
                return tabInfo.getFragmentClass();
            }
        }
        return null;
    }
}
