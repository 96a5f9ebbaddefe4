/*
 * Main recommendation page: a row of four toggles (follow, plus three lottery types) above a tab
 * strip and a ViewPager. The current toggle lives in tabSelector. Each change runs selectTab,
 * which checks one toggle, reloads channelList, refreshes the pager and its titles, and moves to a
 * start page. The adapter's count, titles and pages all read tabSelector and channelList, so those
 * two must be updated before the adapter is notified. The lottery type is shared through
 * LotteryConfig and is written by the toggle clicks and by page changes in follow mode. Selecting
 * follow requires login; a successful login comes back through onActivityResult.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.android.core.reactive.BehaviorValue;
import com.bratavik.android.ui.interfaces.FragmentCallbacks;
import com.bratavik.lottery.core.AppContext;
import com.bratavik.lottery.core.LotteryConfig;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.adapters.BaseFragmentPagerAdapter;
import com.bratavik.lottery.recommend.events.RecommendFilterEvent;
import com.bratavik.lottery.recommend.models.RecommendAppFilterInfo;
import com.bratavik.lottery.recommend.models.RecommendFollowNews;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppMainFragmentBinding;
import com.bratavik.lottery.recommend.requests.RecommendFollowNewsRequest;
import com.ckkj.tuijian.R;

import rx.subscriptions.SerialSubscription;

/**
 * 推荐首页面
 */
public class RecommendMainFragment extends BaseFragment implements FragmentCallbacks {

    /**
     * Lets onActivityResult tell the login result apart from other results passed up through this
     * fragment.
     */
    private static final int REQUEST_LOGIN = generateRequestCode();

    private RecommendAppMainFragmentBinding binding;
    /**
     * Holds the current toggle. The pager adapter reads it on every query, so it must exist before
     * the adapter is attached.
     */
    private BehaviorValue<RecommendTab> tabSelector;
    private ListUtils<BasicData.RecommendChannel> channelList;
    private MainPagerAdapter pagerAdapter;
    /**
     * Setting a new follow-news request here replaces the previous one.
     */
    private SerialSubscription followSubscription = new SerialSubscription();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_app_main_fragment, container, false);
        this.binding = RecommendAppMainFragmentBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscriptions(followSubscription);

        RecommendLotteryType lotteryType = LotteryConfig.getInstance().getLotteryType();
        // The start toggle comes from the stored lottery type and is never Follow. Any type other
        // than Bjdc or Jclq starts on Jczq.
        this.tabSelector = BehaviorValue.create(lotteryType == RecommendLotteryType.Bjdc ? RecommendTab.Bjdc :
                lotteryType == RecommendLotteryType.Jclq ? RecommendTab.Jclq : RecommendTab.Jczq);

        this.pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        this.binding.pager.setAdapter(this.pagerAdapter);
        // The badge next to bjdc is shown only when the basic data, its app config and the
        // new-recommendation flag are all present and true.
        this.binding.bjdcNew.setVisibility((AppContext.getInstance().getBasicData() == null
                || AppContext.getInstance().getBasicData().getAppConfig() == null
                || !AppContext.getInstance().getBasicData().getAppConfig().getIsNewBdTuiJian()) ? View.GONE : View.VISIBLE);

        this.binding.tabLayout.setupWithViewPager(this.binding.pager);
        this.binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // In Follow mode pages are indexed by RecommendLotteryType ordinal, so page 1
                // makes values()[1] the stored lottery type.
                updateFilterButton(position);
                if (tabSelector.get() == RecommendTab.Follow) {
                    LotteryConfig.getInstance().setLotteryType(RecommendLotteryType.values()[position]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        this.binding.search.setOnClickListener(this::openSearchPage);
        this.binding.filter.setOnClickListener(this::onFilterClick);
        this.binding.left.setOnClickListener(this::onFollowClick);
        this.binding.jczq.setOnClickListener(this::onJczqClick);
        this.binding.bjdc.setOnClickListener(this::onBjdcClick);
        this.binding.jclq.setOnClickListener(this::onJclqClick);

        // The follow-news check runs only for a logged-in user; otherwise the badge stays as laid
        // out.
        if (UserManager.getInstance().isLoggedIn()) {
            subscribeFollowNews();
        }

        // Every value set on tabSelector from here on goes through selectTab for as long as the
        // view lifecycle is bound.
        this.tabSelector.compose(bindToLifecycle()).subscribe(this::selectTab, Throwable::printStackTrace);
    }

    private void openSearchPage(View v) {
        startActivity(IntentFactory.create(LoginRoute.class).createSearchIntent());
    }

    /**
     * Posts a filter event carrying the current page index, and only when an event subject exists.
     */
    private void onFilterClick(View v) {
        if (getEventSubject() != null) {
            getEventSubject().onNext(RecommendFilterEvent.create(this.binding.pager.getCurrentItem()));
        }
    }

    /**
     * A logged-out user is sent to login instead. Follow is selected only after the login returns
     * logged in.
     */
    private void onFollowClick(View v) {
        if (!UserManager.getInstance().isLoggedIn()) {
            startActivityForResult(IntentFactory.create(LoginRoute.class).login(), RecommendMainFragment.REQUEST_LOGIN);
            return;
        }

        this.tabSelector.set(RecommendTab.Follow);
    }

    /**
     * Each lottery toggle sets both the segment and the shared lottery type, so later screens see
     * the same type.
     */
    private void onJczqClick(View v) {
        this.tabSelector.set(RecommendTab.Jczq);
        LotteryConfig.getInstance().setLotteryType(RecommendLotteryType.Jczq);
    }

    private void onBjdcClick(View v) {
        this.tabSelector.set(RecommendTab.Bjdc);
        LotteryConfig.getInstance().setLotteryType(RecommendLotteryType.Bjdc);
    }

    private void onJclqClick(View v) {
        this.tabSelector.set(RecommendTab.Jclq);
        LotteryConfig.getInstance().setLotteryType(RecommendLotteryType.Jclq);
    }

    private void subscribeFollowNews() {
        this.followSubscription.set(RecommendFollowNewsRequest.create()
                .asBodyObservable()
                .subscribe(this::handleFollowNews, Throwable::printStackTrace));
    }

    /**
     * A null hasNewRecommend counts as false.
     */
    private void handleFollowNews(RecommendFollowNews recommendFollowNews) {
        this.setNewRecommendVisible(recommendFollowNews.hasNewRecommend() != null && recommendFollowNews.hasNewRecommend());
    }

    /**
     * Exactly one toggle ends up checked. Opening Follow also hides the new-recommendation badge.
     */
    private void selectTab(RecommendTab tab) {
        switch (tab) {
            case Follow:
                this.setNewRecommendVisible(false);
                this.binding.left.setChecked(true);
                this.binding.jczq.setChecked(false);
                this.binding.bjdc.setChecked(false);
                this.binding.jclq.setChecked(false);
                break;
            case Jczq:
                this.binding.left.setChecked(false);
                this.binding.jczq.setChecked(true);
                this.binding.bjdc.setChecked(false);
                this.binding.jclq.setChecked(false);
                break;
            case Bjdc:
                this.binding.left.setChecked(false);
                this.binding.jczq.setChecked(false);
                this.binding.bjdc.setChecked(true);
                this.binding.jclq.setChecked(false);
                break;
            case Jclq:
                this.binding.left.setChecked(false);
                this.binding.jczq.setChecked(false);
                this.binding.bjdc.setChecked(false);
                this.binding.jclq.setChecked(true);
                break;
        }
        // Channels must be reloaded before the notify call, because the adapter's count and titles
        // read channelList. The overridden notify then rebuilds the tab views.
        loadChannels();
        this.pagerAdapter.notifyDataSetChanged();

        // Follow opens the page of the stored lottery type; for example, stored ordinal 2 opens
        // page 2. Lottery toggles always start on page 0.
        int defIndex = tabSelector.get() == RecommendTab.Follow ? LotteryConfig.getInstance().getLotteryType().ordinal() : 0;
        this.binding.pager.setCurrentItem(defIndex);
        this.updateFilterButton(defIndex);
    }

    private void setNewRecommendVisible(boolean visible) {
        this.binding.badge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_LOGIN == requestCode) {
            if (UserManager.getInstance().isLoggedIn()) {
                this.tabSelector.set(RecommendTab.Follow);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Jczq and Bjdc both use the football channel list and Jclq uses the basketball list.
     * getBasicData() is dereferenced directly, so basic data must already be loaded.
     */
    void loadChannels() {
        switch (this.tabSelector.get()) {
            case Follow:
                this.channelList = null;
                break;
            case Jczq:
            case Bjdc:
                this.channelList = AppContext.getInstance().getBasicData().getRecommend() == null ? null :
                        AppContext.getInstance().getBasicData().getRecommend().getFootballChannel();
                break;
            case Jclq:
                this.channelList = AppContext.getInstance().getBasicData().getRecommend() == null ? null :
                        AppContext.getInstance().getBasicData().getRecommend().getBasketballChannel();
                break;
        }

        // A lottery toggle with no channels falls back to a single default channel, so its pager
        // always has at least one page.
        if (this.tabSelector.get() != RecommendTab.Follow && ListUtils.isEmpty(this.channelList)) {
            this.channelList = ListUtils.of(new BasicData.RecommendChannel[]{
                    new BasicData.RecommendChannel("首页", 1, null, null, true)});
        }
    }

    /**
     * A single tab hides the strip. Otherwise every tab gets a freshly inflated custom view with
     * the adapter's title and the shared colour and background.
     */
    void refreshTabTitles() {
        if (this.binding.tabLayout.getTabCount() == 1) {
            this.binding.tabLayout.setVisibility(View.GONE);
        } else {
            this.binding.tabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.binding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = this.binding.tabLayout.getTabAt(i);
                if (tab != null) {
                    View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.recommend_app_tab_item, this.binding.tabLayout, false);
                    TextView textView = (TextView) view.findViewById(R.id.recommend_app_tab_item_text);
                    textView.setText(this.pagerAdapter.getPageTitle(i));
                    textView.setTextColor(ContextCompat.getColorStateList(this.getActivity(), R.color.recommend_app_tab_item_text));
                    textView.setBackgroundResource(R.drawable.recommend_app_tab_item_bg);
                    tab.setCustomView(view);
                }
            }
        }
    }

    /**
     * position indexes channelList directly, so it must be a valid page of the current lottery
     * toggle. The button shows only when that channel has a filter and the recommend config
     * provides one.
     */
    void updateFilterButton(int position) {
        switch (this.tabSelector.get()) {
            case Follow:
                this.binding.filter.setVisibility(View.GONE);
                break;
            case Jczq:
            case Bjdc:
            case Jclq:
                this.binding.filter.setVisibility(this.channelList != null &&
                        this.channelList.get(position).isHasFilter() && AppContext.getInstance().getBasicData().getRecommend() != null
                        && AppContext.getInstance().getBasicData().getRecommend().getFilter() != null ? View.VISIBLE : View.GONE);

                break;
        }
    }

    private class MainPagerAdapter extends BaseFragmentPagerAdapter {

        private MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Every data change also rebuilds the custom tab views, keeping titles in step with the
         * new channel list.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            RecommendMainFragment.this.refreshTabTitles();
        }

        /**
         * Follow pages build a hot filter for the lottery type at that ordinal. Lottery pages
         * build a filter from the matching channel.
         */
        @Override
        public Fragment getItem(int position) {
            RecommendAppFilterInfo filterInfo = null;
            switch (tabSelector.get()) {
                case Follow:
                    filterInfo = RecommendAppFilterInfo.createHot(RecommendLotteryType.values()[position]);
                    break;
                case Jczq:
                    filterInfo = RecommendAppFilterInfo.create(RecommendLotteryType.Jczq, channelList.get(position));
                    break;
                case Bjdc:
                    filterInfo = RecommendAppFilterInfo.create(RecommendLotteryType.Bjdc, channelList.get(position));
                    break;
                case Jclq:
                    filterInfo = RecommendAppFilterInfo.create(RecommendLotteryType.Jclq, channelList.get(position));
                    break;
            }

            return RecommendAppMainFragment.newInstance(position, filterInfo);
        }

        @Override
        public int getCount() {
            // Follow has one page per lottery type. Lottery tabs have one page per channel.
            switch (tabSelector.get()) {
                case Follow:
                    return RecommendLotteryType.values().length;
                case Jczq:
                case Bjdc:
                case Jclq:
                    // A null or empty channelList gives zero pages. loadChannels prevents that for
                    // lottery toggles.
                    return !ListUtils.isEmpty(channelList) ? channelList.size() : 0;
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Follow titles use the lottery type's short name, and lottery toggles use the channel
            // name.
            switch (tabSelector.get()) {
                case Follow:
                    return RecommendLotteryType.values()[position].getShortName();
                case Jczq:
                case Bjdc:
                case Jclq:
                    return channelList.get(position).getName();
            }

            return null;
        }
    }

    /**
     * Only the order of these values matters here. Follow pages are indexed by
     * RecommendLotteryType ordinals, not by this enum.
     */
    enum RecommendTab {
        Follow,
        Jczq,
        Bjdc,
        Jclq,
    }
}
