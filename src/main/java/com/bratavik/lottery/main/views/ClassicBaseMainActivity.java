/*
 * Builds the bottom bar from the subclass's TabConfig array and swaps the content area to the
 * chosen tab's fragment. onCreate inflates the layout, adds one equally weighted TextView per
 * config, and picks the starting tab by matching the intent's channel id in findTabIndex. Tab
 * clicks call selectTab with the tab's index. tabConfigs and the children of tabsLayout share
 * indexes, which selectTab relies on both to mark the selected view and to look up the config.
 */
package com.bratavik.lottery.main.views;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.lottery.core.AppContext;
import com.bratavik.lottery.core.defines.ChannelType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.main.R;

/**
 * The main screen: a bottom bar with one tab per TabConfig and the selected tab's fragment above
 * it. It opens on the tab of the channel named by the Integer extra "KEY_TAB_ITEM", or on the
 * default channel's tab when that channel has none.
 */
public abstract class ClassicBaseMainActivity extends AppCompatActivity {
    /**
     * Read as an int channel id, matched against ChannelType.getId. It is never read as a tab
     * index.
     */
    private static final String KEY_TAB_ITEM = "KEY_TAB_ITEM";

    private TabConfig[] tabConfigs;
    private LinearLayout tabsLayout;

    /**
     * The channel whose tab opens when the intent names no channel, or names one that has no tab.
     */
    protected abstract ChannelType getDefaultChannelType();

    protected abstract TabConfig[] getTabConfigs();

    /**
     * The main channels of the basic data, or null when none have been loaded.
     */
    public ListUtils<BasicData.AppMainChannel> getMainChannels() {
        BasicData basicData = AppContext.getInstance().getBasicData();
        return basicData == null ? null : basicData.getMainChannels();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_classic_activity);

        tabsLayout = findViewById(R.id.main_classic_tabs);
        tabConfigs = getTabConfigs();
        // Width 0 with weight 1 splits the bar evenly. Each child's position equals its config's
        // index, which selectTab depends on.
        for (int i = 0; i < tabConfigs.length; i++) {
            tabsLayout.addView(createTabView(tabConfigs[i], i),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        // An empty config array leaves the content area empty, because findTabIndex would return 0
        // and tabConfigs[0] does not exist.
        if (tabConfigs.length > 0) {
            // hasExtra is checked first, so a missing extra gives null and falls to the default
            // tab, while a present 0 can still match a channel with id 0. All the launch extras go
            // on to the selected fragment.
            selectTab(findTabIndex(getIntent().hasExtra(KEY_TAB_ITEM) ? getIntent().getIntExtra(KEY_TAB_ITEM, 0) : null),
                    getIntent().getExtras());
        }
    }

    private View createTabView(TabConfig config, int index) {
        TextView tabView = new TextView(this);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextColor(ContextCompat.getColorStateList(this, R.color.core_page_header_tab_text));
        // A configured channel's name wins. Otherwise channelType must be non-null, because its
        // name is read here.
        tabView.setText(config.channel != null ? config.channel.getName() : config.channelType.getName());

        // Configured channels show their selected/unselected pair; fixed tabs their icon drawable.
        Drawable icon = null;
        if (config.selectedIcon != null && config.unselectedIcon != null) {
            StateListDrawable states = new StateListDrawable();
            // The selected state is added first because StateListDrawable uses the first matching
            // entry, and the empty state set matches every state.
            states.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(this, config.selectedIcon));
            states.addState(new int[0], ContextCompat.getDrawable(this, config.unselectedIcon));
            icon = states;
        } else if (config.iconDrawable != null) {
            icon = ContextCompat.getDrawable(this, config.iconDrawable);
        }
        // The icon sits above the label at the drawable's own size. A null icon leaves the tab
        // text-only.
        tabView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

        // tabsLayout is private and only ever appended to, so the captured index always stays this
        // child's position.
        tabView.setOnClickListener(v -> selectTab(index, null));
        return tabView;
    }

    /**
     * The tab of the given channel id, else the default channel's tab, else the first.
     */
    private int findTabIndex(Integer channelId) {
        // Example: tab types [A id 1, B id 2 default, C id 3]. channelId 3 returns 2 at once.
        // channelId 9 or null ends the loop with defaultIndex 1. If no tab has the default type,
        // the result stays 0.
        int defaultIndex = 0;
        for (int i = 0; i < tabConfigs.length; i++) {
            ChannelType type = tabConfigs[i].channelType;
            if (type != null && channelId != null && type.getId() == channelId) {
                return i;
            }
            // When several tabs have the default type, the last one reached before a match wins.
            if (type != null && type == getDefaultChannelType()) {
                defaultIndex = i;
            }
        }
        return defaultIndex;
    }

    /**
     * Shows the tab at index. A tab without a web url gets the given extras as its arguments: the
     * main intent's extras for the tab that it selects, none for a tab picked from the bar.
     */
    private void selectTab(int index, Bundle extras) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            // setSelected drives both the text-color state list and the StateListDrawable icon.
            tabsLayout.getChildAt(i).setSelected(i == index);
        }

        TabConfig config = tabConfigs[index];
        Bundle arguments = extras;
        // A channel with a non-empty url gets web arguments in place of the extras. The fragment
        // class still comes from the config, so the url shows only if that class reads
        // HeaderWebFragment's url argument.
        if (config.channel != null && !TextUtils.isEmpty(config.channel.getUrl())) {
            arguments = HeaderWebFragment.createArguments(config.channel.getUrl());
        }
        // Fragment.instantiate builds the fragment by class name through its public no-argument
        // constructor, so every fragmentClass needs one.
        Fragment fragment = Fragment.instantiate(this, config.fragmentClass.getName(), arguments);
        // commit schedules the swap rather than running it now. Every call builds a fresh
        // fragment, so tapping the tab that is already selected rebuilds it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_classic_content, fragment)
                .commit();
    }

    /**
     * One tab: its channel type (null for a channel without one), the fragment it shows, its
     * icon, and for a configured channel the channel with its selected/unselected icons.
     */
    public static class TabConfig {
        private final ChannelType channelType;
        private final Class<? extends Fragment> fragmentClass;
        /**
         * Boxed so that a configured channel can have no plain icon. The three-argument
         * constructor always sets it.
         */
        private final Integer iconDrawable;
        private final BasicData.AppMainChannel channel;
        private final Integer selectedIcon;
        /**
         * The selected/unselected pair is used only when both icons are non-null, and then it
         * takes the place of iconDrawable.
         */
        private final Integer unselectedIcon;

        /**
         * A fixed tab has no channel, so its label comes from channelType and it never gets web
         * arguments.
         */
        public TabConfig(ChannelType channelType, Class<? extends Fragment> fragmentClass, int iconDrawable) {
            this(channelType, fragmentClass, iconDrawable, null, null, null);
        }

        public TabConfig(ChannelType channelType, Class<? extends Fragment> fragmentClass, Integer iconDrawable,
                         BasicData.AppMainChannel channel, Integer selectedIcon, Integer unselectedIcon) {
            this.channelType = channelType;
            this.fragmentClass = fragmentClass;
            this.iconDrawable = iconDrawable;
            this.channel = channel;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }
    }
}
