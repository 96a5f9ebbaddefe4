/*
 * Supplies the bottom tab set for the main screen. createTabs builds one TabConfig per main
 * channel from the base class's channel data, and falls back to a fixed four-tab set when that
 * list is empty. resolveFragmentClass maps each channel to a fragment, and a channel that maps to
 * nothing is dropped. The Recommend channel is the default selection.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.lottery.core.defines.ChannelType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.main.views.ClassicBaseMainActivity;
import com.bratavik.lottery.main.views.HeaderWebFragment;
import com.bratavik.lottery.member.views.MineFragment;
import com.ckkj.tuijian.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ClassicBaseMainActivity {

    /**
     * The fallback tabs carry only the local drawable icon and no channel data.
     */
    private static final TabConfig mainTab = new TabConfig(ChannelType.Recommend,
            RecommendMainFragment.class,
            R.drawable.recommend_app_tab_icon_main);

    private static final TabConfig rankingTab = new TabConfig(ChannelType.Ranking,
            RecommendAppRankingFragment.class,
            R.drawable.recommend_app_tab_icon_ranking);

    private static final TabConfig scoreTab = new TabConfig(ChannelType.Score,
            RecommendScoreFragment.class,
            R.drawable.recommend_app_tab_icon_match);

    private static final TabConfig mineTab = new TabConfig(ChannelType.Mine,
            MineFragment.class,
            R.drawable.recommend_app_tab_icon_mine);

    /**
     * The fallback tab order is Recommend, Ranking, Score, Mine.
     */
    private static final TabConfig[] tabs = {mainTab, rankingTab, scoreTab, mineTab};

    private TabConfig[] createTabs() {
        ListUtils<BasicData.AppMainChannel> channels = getMainChannels();
        if (ListUtils.isEmpty(channels)) {
            return tabs;
        }

        List<TabConfig> results = new ArrayList<>();
        for (BasicData.AppMainChannel channel : channels) {
            ChannelType channelType = ChannelType.getChannelType(channel.getCode());
            // The fragment is resolved before the type switch, so a channel with a URL becomes a
            // web page even when its code matches a known type.
            Class<? extends Fragment> fragmentClass = this.resolveFragmentClass(channelType, channel.getUrl());

            if (fragmentClass == null) {
                continue;
            }

            // An unknown code reaches this point only when its URL is non-empty. Such a channel
            // gets a web tab with no local icons.
            if (channelType == null) {
                results.add(new TabConfig(null, fragmentClass, null, channel, null, null));
                continue;
            }

            // Each known type gets its drawable icon plus a selected and an unselected image. Any
            // other ChannelType value gets a tab without local icons.
            switch (channelType) {
                case Recommend:
                    results.add(new TabConfig(channelType, fragmentClass, R.drawable.recommend_app_tab_icon_main,
                            channel, R.mipmap.recommend_tab_main_selected, R.mipmap.recommend_tab_main_unselected));
                    break;
                case Ranking:
                    results.add(new TabConfig(channelType, fragmentClass, R.drawable.recommend_app_tab_icon_ranking,
                            channel, R.mipmap.recommend_tab_ranking_selected, R.mipmap.recommend_tab_ranking_unselected));
                    break;
                case Score:
                    results.add(new TabConfig(channelType, fragmentClass, R.drawable.recommend_app_tab_icon_match,
                            channel, R.mipmap.recommend_tab_match_selected, R.mipmap.recommend_tab_match_unselected));
                    break;
                case Mine:
                    results.add(new TabConfig(channelType, fragmentClass, R.drawable.recommend_app_tab_icon_mine,
                            channel, R.mipmap.recommend_tab_mine_selected, R.mipmap.recommend_tab_mine_unselected));
                    break;
                default:
                    results.add(new TabConfig(null, fragmentClass, null, channel, null, null));
                    break;
            }
        }

        return results.toArray(new TabConfig[results.size()]);
    }

    /**
     * A non-empty URL always wins. For example, a Ranking channel with a URL opens
     * HeaderWebFragment. Without a URL, only the four known types map to fragments and every other
     * case returns null, which makes createTabs skip the channel.
     */
    private Class<? extends Fragment> resolveFragmentClass(ChannelType channelType, String url) {
        if (!TextUtils.isEmpty(url)) {
            return HeaderWebFragment.class;
        }

        if (channelType == null) {
            return null;
        }

        switch (channelType) {
            case Recommend:
                return RecommendMainFragment.class;
            case Ranking:
                return RecommendAppRankingFragment.class;
            case Score:
                return RecommendScoreFragment.class;
            case Mine:
                return MineFragment.class;
            default:
                if (!TextUtils.isEmpty(url)) {
                    return HeaderWebFragment.class;
                }
        }
        return null;
    }

    @Override
    protected ChannelType getDefaultChannelType() {
        return ChannelType.Recommend;
    }

    @Override
    protected TabConfig[] getTabConfigs() {
        // The tab list is rebuilt from the current channel data on each call.
        return createTabs();
    }
}
