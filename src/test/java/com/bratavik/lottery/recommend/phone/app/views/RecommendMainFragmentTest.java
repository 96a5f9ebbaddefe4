/*
 * Drives the recommend tab of MainActivity: the lottery switch in the header, the follow header
 * that needs sign-in, the channel pages, badges, search, the filter popup, and clicks on ads and
 * entrances. open() stores a BasicData in AppContext and then builds a fresh MainActivity, so each
 * test shapes the header and pages through the data it passes in, for example a Gson-built object
 * whose football channel is empty. The chosen lottery type lives in LotteryConfig and survives
 * reopening within a test. Rows are read from the visible page's adapter items, not from laid-out
 * views.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.ui.widgets.ptr.PtrFrameLayout;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;
import com.bratavik.lottery.core.AppContext;
import com.bratavik.lottery.core.LotteryConfig;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.core.requests.BasicDataRequest;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.main.views.HomeEntrancePagerFragment;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.ckkj.tuijian.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.AppTestBase;
import stubs.signin.SignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Recommend tab of MainActivity against the server stand-in.
 */
public class RecommendMainFragmentTest extends AppTestBase {
    /**
     * Replaced on every open(); helpers always read the latest activity and its content fragment.
     */
    private MainActivity activity;
    private RecommendMainFragment main;

    /** The main screen as the welcome screen leaves it, with the server's basic data. */
    private void open() {
        // The basic data comes from a blocking request, so the server's full configuration is in
        // place before the activity is built.
        open(BasicDataRequest.create().asBodyObservable().toBlocking().single());
    }

    private void open(BasicData basicData) {
        AppContext.getInstance().setBasicData(basicData);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The cast assumes the default content is the recommend tab; if another fragment is there,
        // the test fails with ClassCastException.
        main = (RecommendMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_classic_content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        // Searches the whole activity, so header views are found whichever page is shown.
        return activity.findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private boolean checked(int id) {
        return ((CheckedTextView) view(id)).isChecked();
    }

    private String titles() {
        ViewPager pager = (ViewPager) view(R.id.recommend_app_main_pager);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i));
        }
        // The list's toString gives the "[a, b]" form that tests compare against, e.g. "[首页, 重心]"
        // for two pages.
        return titles.toString();
    }

    /** The page shown in the pager. */
    private RecommendAppMainFragment page() {
        // Only a RecommendAppMainFragment with the user-visible hint counts as the current page;
        // other child fragments are skipped.
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (fragment instanceof RecommendAppMainFragment && fragment.getUserVisibleHint()) {
                return (RecommendAppMainFragment) fragment;
            }
        }
        throw new AssertionError("no page");
    }

    @SuppressWarnings("unchecked")
    private List<RecommendRecordsItem> rows() {
        // Returns every item the adapter holds, so counts such as 10 or 3 include rows that are
        // not laid out.
        return ((RecyclerAdapter<RecommendRecordsItem>) ((RecyclerView) page().recommendFragment.getView()).getAdapter()).getItems();
    }

    private int shown(int id) {
        return page().getView().findViewById(id).getVisibility();
    }

    private void assertOpened(Intent expected) {
        Intent actual = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getComponent(), actual.getComponent());
        // Bundle does not override equals, so the extras are compared through their string forms.
        assertEquals(String.valueOf(expected.getExtras()), String.valueOf(actual.getExtras()));
    }

    /**
     * Clicks only the first child whose text matches and throws if none does, so a misspelled
     * label fails loudly.
     */
    private static void clickText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void lotterySwitchGivesItsChannelPagesAndPersists() {
        open();
        assertTrue(checked(R.id.recommend_app_header_jczq));
        // Jczq, the default, has two pages, and that type's header button starts checked.
        assertEquals("[首页, 重心]", titles());
        click(view(R.id.recommend_app_header_jclq));
        // Jclq has a single page, and with one page the tab strip is hidden.
        assertEquals("[首页]", titles());
        assertEquals(View.GONE, view(R.id.recommend_app_main_tab_layout).getVisibility());
        assertEquals(RecommendLotteryType.Jclq, LotteryConfig.getInstance().getLotteryType());
        click(view(R.id.recommend_app_header_bjdc));
        assertEquals("[首页, 重心]", titles());
        assertEquals(View.VISIBLE, view(R.id.recommend_app_main_tab_layout).getVisibility());

        // Reopens with basic data whose football channel list is empty; Bjdc stays checked because
        // the earlier switch persisted, and only one page is left.
        open(new Gson().fromJson("{recommend: {footballChannel: []}}", BasicData.class));
        assertTrue(checked(R.id.recommend_app_header_bjdc));
        assertEquals("[首页]", titles());
        assertEquals(3, rows().size());
    }

    @Test
    public void followAsksSignInFirstThenPagesByLotteryType() {
        open();
        // Signed out, the follow header starts sign-in for a result and stays unchecked until that
        // result arrives.
        click(view(R.id.recommend_app_header_left));
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), login.intent.getComponent().getClassName());
        assertFalse(checked(R.id.recommend_app_header_left));

        // The sign-in happens before RESULT_OK is delivered, so handling the result finds a
        // signed-in user.
        signIn("user");
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(checked(R.id.recommend_app_header_left) && !checked(R.id.recommend_app_header_jczq));
        // Once the follow view is on, the pages are split by lottery type and the filter button is
        // hidden.
        assertEquals("[竞足, 北单, 竞篮]", titles());
        assertEquals(View.GONE, view(R.id.recommend_app_header_filter).getVisibility());
        // "user" follows the expert "expert", who has 5 football recommendations.
        assertEquals(5, rows().size());
        ((ViewPager) view(R.id.recommend_app_main_pager)).setCurrentItem(1);
        idle();
        // Pager index 1 is Bjdc, and swiping there writes that type to LotteryConfig.
        assertEquals(RecommendLotteryType.Bjdc, LotteryConfig.getInstance().getLotteryType());
    }

    @Test
    public void pageShowsItsChannelWithBannerAndEntrancesWhenSent() {
        open();
        // The first page loads all 10 rows and is no longer refreshing once the looper is drained.
        assertEquals(10, rows().size());
        assertFalse(((PtrFrameLayout) page().getView()).isRefreshing());
        assertEquals(View.VISIBLE, shown(R.id.recommend_app_advertisement));
        ViewPager ads = page().getView().findViewById(R.id.core_image_cycle_pager);
        // Moves the clock forward three seconds so the banner pager advances on its own from item
        // 0 to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ads.getCurrentItem());
        ViewPager entrances = page().getView().findViewById(R.id.home_main_pager);
        assertEquals(View.VISIBLE, entrances.getVisibility());
        // The entrance pager holds two pages of entrances.
        assertEquals(2, entrances.getAdapter().getCount());
        ((ViewPager) view(R.id.recommend_app_main_pager)).setCurrentItem(1);
        idle();
        // The second page must contain only items flagged as core.
        for (RecommendRecordsItem item : rows()) {
            assertTrue(item.isCore());
        }

        // Bjdc pages show 3 rows with neither banner nor entrances, so both sections are gone.
        click(view(R.id.recommend_app_header_bjdc));
        assertEquals(3, rows().size());
        assertEquals(View.GONE, shown(R.id.recommend_app_advertisement));
        assertEquals(View.GONE, shown(R.id.home_main_pager));
    }

    @Test
    public void badgesFollowAppConfigAndFollowNews() {
        open();
        // With the server's basic data, the Bjdc "new" mark shows and the follow badge does not.
        assertEquals(View.VISIBLE, view(R.id.recommend_app_header_bjdc_new).getVisibility());
        assertEquals(View.GONE, view(R.id.recommend_app_header_badge).getVisibility());

        signIn("user");
        // A basic data that sets isNewBdTuiJian false hides the Bjdc mark; signed in, the follow
        // badge appears.
        open(new Gson().fromJson("{appConfig: {isNewBdTuiJian: false}}", BasicData.class));
        assertEquals(View.GONE, view(R.id.recommend_app_header_bjdc_new).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.recommend_app_header_badge).getVisibility());
        click(view(R.id.recommend_app_header_left));
        // Opening the follow view clears the badge at once.
        assertEquals(View.GONE, view(R.id.recommend_app_header_badge).getVisibility());
        // The news was asked for; nothing has been published since.
        open();
        // Reopening keeps the badge hidden, because nothing new was published after the last
        // fetch.
        assertEquals(View.GONE, view(R.id.recommend_app_header_badge).getVisibility());
        // With the server out of reach the news fails, and the tab still opens without the badge.
        server.stop();
        // Reuses the basic data already in AppContext because the stopped server cannot serve it.
        open(AppContext.getInstance().getBasicData());
        assertEquals(View.GONE, view(R.id.recommend_app_header_badge).getVisibility());
    }

    @Test
    public void searchOpensSearchAndFilterNarrowsTheCurrentPage() {
        open();
        click(view(R.id.recommend_app_header_search));
        // Search opens the route's search intent; components and extras must match.
        assertOpened(IntentFactory.create(LoginRoute.class).createSearchIntent());

        click(view(R.id.recommend_app_header_filter));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Picking a match name in the popup dismisses it and reloads the page with only that
        // match's 3 items.
        clickText(popup.getContentView().findViewById(R.id.recommend_app_drop_down_match_content), "西甲");
        assertFalse(popup.isShowing());
        assertEquals(3, rows().size());
        for (RecommendRecordsItem item : rows()) {
            assertEquals("西甲", item.getRecommendInfo().getMatchName());
        }

        click(view(R.id.recommend_app_header_filter));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the default-section entry reloads 3 rows, the first of them core.
        clickText(popup.getContentView().findViewById(R.id.recommend_app_drop_down_default_content), "重心推荐");
        assertEquals(3, rows().size());
        assertTrue(rows().get(0).isCore());
    }

    @Test
    public void adAndEntranceClicksFollowTheirRouteTargets() {
        open();
        LoginRoute route = IntentFactory.create(LoginRoute.class);
        ViewGroup ads = page().getView().findViewById(R.id.core_image_cycle_pager);
        // The first banner view opens the lottery route built with 2001.
        click(ads.getChildAt(0));
        assertOpened(route.createLottery(2001));

        for (Fragment fragment : page().getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeEntrancePagerFragment) {
                // The third entrance item's image opens the main route with channel 3 and no extra
                // argument.
                click(((ViewGroup) fragment.getView()).getChildAt(2).findViewById(R.id.entrance_item_image));
                assertOpened(route.createMain(3, null));
                return;
            }
        }
        // Reached only if the page has no entrance pager fragment.
        throw new AssertionError("no entrances");
    }
}
