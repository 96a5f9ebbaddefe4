/*
 * Drives MainActivity's ranking screen under Robolectric and compares what it shows with
 * RecommendRankingRequest results for the same lottery type and board, read straight from the
 * server. The view helpers walk one chain: the ranking fragment, its ViewPager, the page marked
 * visible, the list fragment inside that page, and that list's RecyclerView rows. The activity and
 * ranking fields are shared state, so open() must run before any helper. Every click is followed
 * by idle(), which drains the main looper so queued work has run before the asserts.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;
import com.bratavik.lottery.core.AppContext;
import com.bratavik.lottery.core.LotteryConfig;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.User;
import com.bratavik.lottery.core.requests.BasicDataRequest;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;
import com.bratavik.lottery.recommend.requests.RecommendRankingRequest;
import com.bratavik.lottery.recommend.views.RecommendHotRankingFragment;
import com.ckkj.tuijian.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.AppTestBase;
import stubs.signin.SignInActivity;
import stubs.signin.SignInRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecommendAppRankingFragmentTest extends AppTestBase {
    /**
     * Set by open(); view() reads through ranking.getView(), so any helper called before open()
     * throws a NullPointerException.
     */
    private Activity activity;
    private Fragment ranking;

    @Test
    public void switchingTypePersistsItAndRebuildsBoardsOnHit() {
        open();
        assertEquals(Arrays.asList("活跃榜", "重心榜", "命中榜", "盈利榜", "连红榜"), tabs());
        // Index 2 is the third title, the board that the default Jczq screen selects first.
        assertEquals(2, pager().getCurrentItem());
        view(R.id.recommend_app_ranking_header_jclq).performClick();
        idle();
        assertEquals(RecommendLotteryType.Jclq, LotteryConfig.getInstance().getRecommendLotteryType());
        // Jclq drops one title, leaving four, yet the pager stays on index 2, which still holds
        // the third title.
        assertEquals(Arrays.asList("活跃榜", "重心榜", "命中榜", "连红榜"), tabs());
        assertEquals(2, pager().getCurrentItem());
        // Page 2's rows must match board type 2, the same page-to-type pairing the table in
        // boardsShowTheirListsAndHitAndProfitToggleMonth uses.
        assertEquals(board(RecommendLotteryType.Jclq, 2), rows());
        view(R.id.recommend_app_ranking_header_bjdc).performClick();
        idle();
        assertEquals(RecommendLotteryType.Bjdc, LotteryConfig.getInstance().getRecommendLotteryType());
        // Switching to Bjdc restores five tabs; only the count is checked here, not the titles.
        assertEquals(5, tabs().size());
        assertEquals(board(RecommendLotteryType.Bjdc, 2), rows());
    }

    @Test
    public void rankingRouteOpensOnItsBoard() {
        // The route's argument 1 selects pager index 3, whose rows match board type 1, the type
        // the table below pairs with page 3.
        open(IntentFactory.create(LoginRoute.class).createRanking(1));
        assertEquals(3, pager().getCurrentItem());
        assertEquals(board(RecommendLotteryType.Jczq, 1), rows());
    }

    @Test
    public void boardsShowTheirListsAndHitAndProfitToggleMonth() {
        open();
        // {page, board type}: HOT, GRAVITY_CENTER, HIT, PROFIT, RED
        for (int[] board : new int[][]{{0, 0}, {1, 7}, {2, 2}, {3, 1}, {4, 3}}) {
            // Each pass selects a page, drains the looper, and compares its rows with the request
            // for the paired board type.
            pager().setCurrentItem(board[0]);
            idle();
            assertEquals(board(RecommendLotteryType.Jczq, board[1]), rows());
            View toggle = page().getView().findViewById(R.id.recommend_app_ranking_content_header_container);
            // The month/total toggle header is shown only on pages whose board type is 1 or 2;
            // e.g. {3, 1} expects it visible and {4, 3} expects it hidden.
            assertEquals(board[1] == 1 || board[1] == 2, toggle.isShown());
        }
        pager().setCurrentItem(0);
        idle();
        // Page 0 holds the hot-ranking list fragment, whose rows hide the follow button.
        assertTrue(list() instanceof RecommendHotRankingFragment);
        assertEquals(View.GONE, rowView(0, R.id.recommend_ranking_item_follow).getVisibility());
        // {page, month board, total board}
        for (int[] board : new int[][]{{2, 6, 2}, {3, 5, 1}}) {
            // For each page the right button must swap in the month board (6 on page 2, 5 on page
            // 3), and the left button must bring back the total board (2 and 1).
            pager().setCurrentItem(board[0]);
            idle();
            page().getView().findViewById(R.id.recommend_app_ranking_content_header_btn_right).performClick();
            idle();
            // The list fragment is replaced on each toggle, so its board type is read from its
            // arguments rather than from the rows.
            assertEquals(board[1], list().getArguments().getInt("RecommendAppRankingListFragment_TYPE"));
            assertEquals(board(RecommendLotteryType.Jczq, board[1]), rows());
            page().getView().findViewById(R.id.recommend_app_ranking_content_header_btn_left).performClick();
            idle();
            assertEquals(board[2], list().getArguments().getInt("RecommendAppRankingListFragment_TYPE"));
        }
    }

    @Test
    public void followingFromARowSignedIn() {
        // Signing in before open() means the first load of the rows already carries the session.
        signIn("user");
        open();
        follow(0);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", followText(0));
        // Checks the server's record as well as the label, so a button that only changed its text
        // would fail here.
        assertTrue(isConcern(0));
        follow(0);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("+关注", followText(0));
        // A stale session: the server signs the user in anew, so it refuses this token.
        new SignInRequest("user", "123456").asBodyObservable().toBlocking().single();
        // After the session is replaced, the follow call is refused: a failure toast appears and
        // the label stays unchanged.
        follow(0);
        assertEquals("添加关注失败", ShadowToast.getTextOfLatestToast());
        assertEquals("+关注", followText(0));
        // Uses row 1 if it already reads as followed, and row 2 otherwise; either way the unfollow
        // must fail and the label must stay.
        int followed = followText(1).equals("已关注") ? 1 : 2;
        follow(followed);
        assertEquals("取消关注失败", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", followText(followed));
    }

    @Test
    public void followingSignedOutAsksForSignIn() {
        // The returned User is kept so it can be restored later; setUser(null) signs out only on
        // the client side.
        User user = signIn("user");
        UserManager.getInstance().setUser(null);
        open();
        // Answers arrive after the sign-in result is handled.
        answerOnMainLooper();
        // Signed out, a follow tap starts SignInActivity for a result and does not follow.
        follow(0);
        ShadowActivity shadow = shadowOf(activity);
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // A cancelled sign-in must leave the row unfollowed.
        shadow.receiveResult(signIn, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("+关注", followText(0));
        // Keeps the current item so the check below can tell whether the list was reloaded.
        RecommendRankingInfo before = info(0);
        follow(0);
        signIn = shadow.getNextStartedActivityForResult().intent;
        // The user is restored before RESULT_OK is delivered, so the screen sees a signed-in user
        // when it handles the result.
        UserManager.getInstance().setUser(user);
        shadow.receiveResult(signIn, Activity.RESULT_OK, null);
        idle();
        // The row now holds a new item object that is followed, which shows the rows were fetched
        // again and not patched in place.
        assertTrue(info(0) != before && info(0).isConcern());
        assertEquals("已关注", followText(0));
    }

    /**
     * Opens the default main screen, then clicks the second child (index 1) of the bottom tab bar
     * to reach the ranking screen, and reads the content fragment again because the click replaced
     * it.
     */
    private void open() {
        open(null);
        ((ViewGroup) activity.findViewById(R.id.main_classic_tabs)).getChildAt(1).performClick();
        idle();
        ranking = ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_classic_content);
    }

    private void open(Intent intent) {
        // The basic data is fetched with a blocking call and stored before the activity is built,
        // so it is already in place when setup() runs the lifecycle.
        AppContext.getInstance().setBasicData(BasicDataRequest.create().asBodyObservable().toBlocking().single());
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        // With a route intent, whatever the route put in the main content becomes ranking; with
        // null this is the default tab, which the no-argument open() replaces.
        ranking = ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_classic_content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return ranking.getView().findViewById(id);
    }

    private ViewPager pager() {
        return (ViewPager) view(R.id.recommend_app_ranking_pager);
    }

    private List<String> tabs() {
        TabLayout tabs = (TabLayout) view(R.id.recommend_app_ranking_tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the child fragment whose user-visible hint is set, meaning the page the pager shows,
     * or null if no child has the hint set.
     */
    private Fragment page() {
        for (Fragment fragment : ranking.getChildFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    private Fragment list() {
        return page().getChildFragmentManager().findFragmentById(R.id.recommend_app_ranking_content_container);
    }

    private RecyclerView recycler() {
        return (RecyclerView) list().getView();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Counts only the child views the RecyclerView has laid out, so matching board() in full
        // assumes every record fits on screen.
        for (int i = 0; i < recycler().getChildCount(); i++) {
            // Builds "nickname data" strings in the same format as board(), so the two lists can
            // be compared directly.
            rows.add(((TextView) rowView(i, R.id.recommend_ranking_item_name)).getText() + " "
                    + ((TextView) rowView(i, R.id.recommend_ranking_item_data)).getText());
        }
        return rows;
    }

    private View rowView(int row, int id) {
        return recycler().getChildAt(row).findViewById(id);
    }

    private String followText(int row) {
        return ((TextView) rowView(row, R.id.recommend_ranking_item_follow)).getText().toString();
    }

    private void follow(int row) {
        rowView(row, R.id.recommend_ranking_item_follow).performClick();
        idle();
    }

    private RecommendRankingInfo info(int row) {
        // Reads the model from the adapter, not from the view, so the check in
        // followingSignedOutAsksForSignIn can compare object identity.
        return (RecommendRankingInfo) ((RecyclerAdapter<?>) recycler().getAdapter()).getItem(row);
    }

    /**
     * Whether the server has the row's expert followed by the signed-in user.
     */
    private boolean isConcern(int row) {
        // Always queries Jczq board type 2, the board the default screen shows, so row indexes
        // line up with the rows on screen.
        return RecommendRankingRequest.create(RecommendLotteryType.Jczq).setType(2).asBodyObservable().toBlocking().single()
                .getRecords().get(row).isConcern();
    }

    private static List<String> board(RecommendLotteryType type, int board) {
        List<String> rows = new ArrayList<>();
        // One blocking request per call; the result holds the board in the server's order, which
        // the screen is expected to keep.
        for (RecommendRankingInfo info : RecommendRankingRequest.create(type).setType(board).asBodyObservable().toBlocking()
                .single().getRecords()) {
            rows.add(info.getPoster().getNickName() + " " + info.getDataText());
        }
        return rows;
    }
}
