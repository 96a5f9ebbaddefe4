/*
 * Drives the recommend home screen inside SingleFragmentActivity, checking its lottery menu,
 * header buttons, publish gate, category tabs, sort, ranking shortcuts and ranking boards against
 * the test server from AppTestBase. The activity field holds the screen opened last; open replaces
 * it, so click, assertOpened, tab and signInOnRequest always act on that screen. rankingShortcuts
 * saves and restores the field to return home. Lists are reached through nested fragment managers:
 * the main fragment, its RecommendRecyclerFragment, then the list fragment in that fragment's
 * container. Screens that get started are matched by component and stringified extras.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;
import com.bratavik.lottery.core.LotteryConfig;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.AppTestBase;
import stubs.signin.SignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recommend home as SingleFragmentActivity hosts it, against the server stand-in: lottery menu,
 * header buttons, publish, category tabs, sort, ranking shortcuts and the ranking boards.
 */
public class RecommendMainFragmentTest extends AppTestBase {
    private FragmentActivity activity;

    private Fragment open(Intent intent) {
        // setup runs the activity through resume, so the hosted fragment is attached and its first
        // requests have been issued.
        activity = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private RecommendMainFragment openMain() {
        return (RecommendMainFragment) open(SingleFragmentActivity.createIntent("推荐", RecommendMainFragment.class, null));
    }

    private static RecommendRecyclerFragment content(RecommendMainFragment main) {
        // The category content lives in the main fragment's child manager, not in the activity's.
        return (RecommendRecyclerFragment) main.getChildFragmentManager().findFragmentById(R.id.recommend_main_content);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Fragment list) {
        // Reads the adapter's item list, which is only valid when the fragment's root view is
        // itself the RecyclerView.
        return ((RecyclerAdapter<T>) ((RecyclerView) list.getView()).getAdapter()).getItems();
    }

    private List<RecommendRecordsItem> listRows(RecommendMainFragment main) {
        return rows(content(main).getChildFragmentManager().findFragmentById(R.id.recommend_main_container));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginRoute route() {
        return IntentFactory.create(LoginRoute.class);
    }

    /** The next screen opened, checked against the expected route by its target and extras. */
    private Intent assertOpened(Intent expected) {
        // getNextStartedActivity consumes what it returns, so each call checks the next unchecked
        // start. Extras are compared as strings because Bundle has no value equality.
        Intent actual = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getComponent(), actual.getComponent());
        assertEquals(String.valueOf(expected.getExtras()), String.valueOf(actual.getExtras()));
        return actual;
    }

    private void signInOnRequest(String userName) {
        // The action just taken must have started SignInActivity. Sending RESULT_OK back on that
        // same intent lets the screen carry on the action that needed the sign-in.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), login.getComponent().getClassName());
        signIn(userName);
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickText(View view, String text) {
        // Searches depth-first, clicks the first TextView whose whole text matches, and reports
        // whether one was found and clicked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void clickInDialog(String text) {
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyTextIsReadableForAnExpertOnEachTab() {
        signIn("expert");
        RecommendMainFragment main = openMain();
        // Each of the three category tabs is selected in turn, and the whole content is checked
        // after each one's load.
        for (int i = 0; i < 3; i++) {
            tab(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertReadable(activity.findViewById(android.R.id.content));
        }
    }

    @Test
    public void lotteryMenuPersistsAndRebuilds() {
        RecommendMainFragment main = openMain();
        TextView menu = activity.findViewById(R.id.recommend_main_lottery_type_menu);
        assertEquals("竞足", menu.getText().toString());
        menu.performClick();
        ListView items = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // The menu row is picked by Jclq's ordinal, so the popup lists the lottery types in enum
        // order.
        items.performItemClick(null, RecommendLotteryType.Jclq.ordinal(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("竞篮", menu.getText().toString());
        // The choice is saved in LotteryConfig and passed to the content fragment, and a newly
        // opened home reads it back.
        assertEquals(RecommendLotteryType.Jclq, LotteryConfig.getInstance().getRecommendLotteryType());
        assertEquals(RecommendLotteryType.Jclq, content(main).getLotteryType());
        assertEquals(4, listRows(main).size());
        assertEquals(RecommendLotteryType.Jclq, content(openMain()).getLotteryType());
    }

    @Test
    public void headerButtons() {
        openMain();
        click(R.id.core_header_button_right);
        // The right header button opens the description page, settings opens recommendSettings
        // with Jczq and no tab, and the left button finishes the screen.
        assertOpened(route().createWebPage("推荐说明", com.bratavik.lottery.core.Constants.Urls.RECOMMEND_DESCRIPTION));
        click(R.id.recommend_main_settings_button);
        assertOpened(route().recommendSettings(RecommendLotteryType.Jczq, null));
        click(R.id.core_header_button_left);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishAsksSignInThenChecksExpert() {
        openMain();
        // Signed out, publish first asks for sign-in. Once signed in as an expert, the publish
        // route opens without a second press.
        click(R.id.recommend_main_publish_button);
        signInOnRequest("expert");
        assertOpened(route().publishRecommend(RecommendLotteryType.Jczq));

        // Already signed in, the same press opens the publish route at once.
        click(R.id.recommend_main_publish_button);
        assertOpened(route().publishRecommend(RecommendLotteryType.Jczq));

        signIn("user");
        // For a signed-in non-expert, publish shows a dialog, and its "去认证" button starts a screen
        // hosting AuthenticationFragment.
        click(R.id.recommend_main_publish_button);
        clickInDialog("去认证");
        assertEquals(AuthenticationFragment.class.getName(), open(shadowOf(activity).getNextStartedActivity()).getClass().getName());
    }

    private CheckedTextView tab(int index) {
        ViewGroup tabs = activity.findViewById(R.id.recommend_recycler_category_tabs);
        // Each tab is a child of the tab container holding its own button view; the button's
        // parent is used later for the news dot.
        return tabs.getChildAt(index).findViewById(R.id.recommend_category_tab_button);
    }

    private void clickTab(int index) {
        tab(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertBars(int filter, int sort) {
        // assertBars takes View visibility constants for the filter bar and the sort bar.
        assertEquals(filter, activity.findViewById(R.id.recommend_recycler_filter).getVisibility());
        assertEquals(sort, activity.findViewById(R.id.recommend_recycler_sort).getVisibility());
    }

    @Test
    public void categoryTabsSwitchTheList() {
        RecommendMainFragment main = openMain();
        assertEquals("最新", tab(0).getText().toString());
        assertTrue(tab(0).isSelected());
        // The first tab starts selected with 10 rows and both bars shown.
        assertEquals(10, listRows(main).size());
        assertBars(View.VISIBLE, View.VISIBLE);

        clickTab(1);
        // Tab 1 shows only core items, 3 of them, and hides both bars.
        assertEquals(3, listRows(main).size());
        for (RecommendRecordsItem item : listRows(main)) {
            assertTrue(item.isCore());
        }
        assertBars(View.GONE, View.GONE);

        // Tab 2 needs a signed-in user. While sign-in is pending, the selection stays on tab 1 and
        // moves to tab 2 only after the result returns.
        clickTab(2);
        assertTrue(tab(1).isSelected());
        assertFalse(tab(2).isSelected());
        signInOnRequest("user");
        assertTrue(tab(2).isSelected());
        assertEquals(5, listRows(main).size());
        for (RecommendRecordsItem item : listRows(main)) {
            // All rows on tab 2 come from the poster with user id 1, and only the sort bar stays.
            assertEquals(1, item.getPoster().getUserId());
        }
        assertBars(View.GONE, View.VISIBLE);

        clickTab(0);
        assertEquals(10, listRows(main).size());
        assertBars(View.VISIBLE, View.VISIBLE);
        // Back on the first tab, the filter bar opens a popup window.
        click(R.id.recommend_recycler_filter);
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void followedTabNewsBadge() {
        signIn("user");
        openMain();
        ViewGroup followed = (ViewGroup) tab(2).getParent();
        // A signed-in user's followed tab shows the news dot, and selecting the tab clears it.
        assertEquals(View.VISIBLE, followed.findViewById(R.id.recommend_category_tab_news).getVisibility());
        clickTab(2);
        assertEquals(View.GONE, followed.findViewById(R.id.recommend_category_tab_news).getVisibility());
        // With the server out of reach the news fails, and the screen still opens without the dot.
        server.stop();
        openMain();
        assertEquals(View.GONE, ((View) tab(2).getParent()).findViewById(R.id.recommend_category_tab_news).getVisibility());
    }

    @Test
    public void sortReordersPersistsAndLabels() {
        RecommendMainFragment main = openMain();
        // The default order puts recommendation 4 first.
        assertEquals(4, listRows(main).get(0).getRecommendInfo().getId());
        click(R.id.recommend_recycler_sort);
        clickInDialog("按价格");
        // Price order must be non-increasing. Starting at Integer.MAX_VALUE lets the first row
        // pass, for example 30 then anything up to 30.
        int last = Integer.MAX_VALUE;
        for (RecommendRecordsItem item : listRows(main)) {
            assertTrue(item.getPayMoney() <= last);
            last = item.getPayMoney();
        }
        assertEquals(30, (int) listRows(main).get(0).getPayMoney());
        // The price choice is stored as sort code 2, the bar shows "价格最高" instead of the dialog's
        // option text, and a reopened home keeps the order.
        assertEquals(Integer.valueOf(2), LotteryConfig.getInstance().getSortCode());
        assertEquals("价格最高", ((TextView) activity.findViewById(R.id.recommend_recycler_sort)).getText().toString());
        assertEquals(30, (int) listRows(openMain()).get(0).getPayMoney());
    }

    @Test
    public void rankingShortcuts() {
        openMain();
        // buttons, boards and pages are parallel arrays: the profit and hit boards have two pages,
        // the red and gravity boards one.
        int[] buttons = {R.id.recommend_recycler_profit_ranking, R.id.recommend_recycler_hit_ranking,
                R.id.recommend_recycler_red_ranking, R.id.recommend_recycler_gravity_ranking};
        RecommendRankingType[] boards = {RecommendRankingType.PROFIT, RecommendRankingType.HIT, RecommendRankingType.RED,
                RecommendRankingType.GRAVITY_CENTER};
        int[] pages = {2, 2, 1, 1};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            Intent board = assertOpened(route().ranking(RecommendLotteryType.Jczq, boards[i].getId()));
            // open replaces the activity field with the board, so home is saved and restored for
            // the next button's click.
            FragmentActivity home = activity;
            assertTrue(open(board) instanceof RankingMainFragment);
            assertEquals(pages[i], ((ViewPager) activity.findViewById(R.id.recommend_ranking_main_view_pager)).getAdapter().getCount());
            activity = home;
        }
        click(R.id.recommend_recycler_wind_ranking);
        Intent wind = assertOpened(SingleFragmentActivity.createIntent("风云榜", WindRankingFragment.class,
                WindRankingFragment.createArguments(RecommendLotteryType.Jczq)));
        // The wind board's first row reads "命中2场" from the test server's data.
        assertEquals("命中2场", this.<RecommendRankingInfo>rows(open(wind)).get(0).getDataText());

        // With Jclq stored before opening, the profit and wind shortcuts are hidden while hit
        // stays visible.
        LotteryConfig.getInstance().setRecommendLotteryType(RecommendLotteryType.Jclq);
        openMain();
        assertEquals(View.GONE, activity.findViewById(R.id.recommend_recycler_profit_ranking).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recommend_recycler_wind_ranking).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommend_recycler_hit_ranking).getVisibility());
    }

    @Test
    public void rankingBoardFollowAndUnfollow() {
        RankingMainFragment board = (RankingMainFragment) open(route().ranking(RecommendLotteryType.Jczq,
                RecommendRankingType.HIT.getId()));
        ViewPager pager = activity.findViewById(R.id.recommend_ranking_main_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The board's first child fragment is its first page's list.
        Fragment list = board.getChildFragmentManager().getFragments().get(0);
        List<RecommendRankingInfo> rows = rows(list);
        assertFalse(rows.isEmpty());

        // Following while signed out asks for sign-in first. Afterwards the follow goes through,
        // its progress dialog is already dismissed and row 0 is marked followed.
        assertTrue(clickText(list.getView(), "+关注"));
        signInOnRequest("user");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        assertEquals(Boolean.TRUE, rows.get(0).isConcern());

        // Unfollowing row 0 flips only that row; row 1's state is left as loaded.
        assertTrue(clickText(list.getView(), "已关注"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, rows.get(0).isConcern());
        assertEquals(Boolean.TRUE, rows.get(1).isConcern());

        // The list's view made again still follows.
        remakeView(list);
        // rows is read again because the remade view carries its own adapter.
        rows = rows(list);
        assertTrue(clickText(list.getView(), "+关注"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, rows.get(0).isConcern());
        // The progress dialog from the follow is closed again once it completes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
