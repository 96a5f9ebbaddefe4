/*
 * Exercises the publish-recommend flow against the test server from AppTestBase, reading rows
 * straight from adapters instead of from laid-out views. Each test signs in, then publish starts
 * the publish route through start. page and list dig the match list for one lottery type out of
 * the main fragment's child fragments. openMatch clicks a match row and starts whatever activity
 * that click launched, and recycler, items, ids and row read that second screen's recommendation
 * list. post publishes through the request classes directly and blocks, so the new recommendation
 * exists before any screen loads it. Starts and clicks may post work to the main looper, so the
 * helpers drain it with idle before anything is asserted.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;
import com.bratavik.lottery.betting.sports.jj.JjSportsBettingActivity;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.Group;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.MatchInfo;
import com.bratavik.lottery.recommend.models.RecommendMatchContentInfo;
import com.bratavik.lottery.recommend.models.RecommendPublishInfo;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.requests.RecommendMatchContentRequest;
import com.bratavik.lottery.recommend.requests.RecommendMatchPublishRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.AppTestBase;

import static com.bratavik.lottery.core.defines.RecommendLotteryType.Bjdc;
import static com.bratavik.lottery.core.defines.RecommendLotteryType.Jclq;
import static com.bratavik.lottery.core.defines.RecommendLotteryType.Jczq;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publish route: match pages, league filter, one match's recommendations and publishing.
 */
public class PublishRecommendTest extends AppTestBase {

    @Test
    public void expertSeesMatchPagesPerTypeGroupedByTitle() {
        signIn("expert");
        FragmentActivity activity = publish(Bjdc);
        // Opening with Bjdc leaves the pager on item 1, so the requested type chooses the starting
        // page, while every type's page is still built and loaded.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.recommend_match_list_main_pager)).getCurrentItem());
        // A "#" row is a date group, and the home teams listed after it are that date's matches,
        // in the adapter's order.
        assertEquals(asList("#2024-06-01 周六", "拜仁", "#2024-06-02 周日", "阿森纳", "国际米兰"), rows(page(activity, Jczq)));
        assertEquals(asList("#2024-06-02 周日", "全北现代", "川崎前锋"), rows(page(activity, Bjdc)));
        assertEquals(asList("#2024-06-02 周日", "凯尔特人", "广东"), rows(page(activity, Jclq)));

        // A page whose view is made again, as on a return from the back stack, loads once more.
        remakeView(page(activity, Jczq));
        assertEquals(asList("#2024-06-01 周六", "拜仁", "#2024-06-02 周日", "阿森纳", "国际米兰"), rows(page(activity, Jczq)));
    }

    @Test
    public void leagueFilterNarrowsAndAllOrNoneMeansNoFilter() {
        signIn("expert");
        FragmentActivity activity = publish(Jczq);
        List<String> all = rows(page(activity, Jczq));
        // Checking only position 1 of the league list keeps a single match and its date group.
        assertEquals(asList("#2024-06-02 周日", "阿森纳"), filter(activity, 1));
        // Checking nothing (here) and checking all three positions (next) both give back the
        // unfiltered list, so neither empties nor narrows it.
        assertEquals(all, filter(activity));
        assertEquals(all, filter(activity, 0, 1, 2));
    }

    @Test
    public void matchOpensItsRecommendations() {
        signIn("expert");
        FragmentActivity activity = openMatch(Jczq, 104);
        // Match 104 starts with recommendations 4 and 9 in that order, which the sort and detail
        // tests below build on.
        assertEquals(asList(4, 9), ids(activity));
    }

    @Test
    public void nonExpertIsToldWhyAndTheScreenCloses() {
        signIn("user");
        FragmentActivity activity = publish(Jczq);
        assertEquals("您还不是专家，请先认证", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recommendationsFollowTheChosenSort() {
        signIn("expert");
        // Posting before openMatch puts the new recommendation on the server before the screen's
        // first load, and the default order lists it first.
        int id = post(Jczq, 104, 10, null).getBody().getRecommendId();
        FragmentActivity activity = openMatch(Jczq, 104);
        assertEquals(asList(id, 4, 9), ids(activity));
        // The filter button shows the dialog tagged DIALOG_TAG_ORDER_BY, and choosing "按价格"
        // reorders to 4, id, 9 and relabels the button with that choice.
        activity.findViewById(R.id.match_analysis_recommend_filter).performClick();
        find(dialog(activity, "DIALOG_TAG_ORDER_BY"), "按价格").performClick();
        assertEquals(asList(4, id, 9), ids(activity));
        assertEquals("按价格", ((TextView) activity.findViewById(R.id.match_analysis_recommend_filter)).getText().toString());
    }

    @Test
    public void footballSwitchesLotteryAndBasketballTogglesSort() {
        signIn("expert");
        // Bjdc match 202 has only recommendation 13. Switching to jczq on the screen reloads an
        // empty list, and switching back restores 13, so the list follows the lottery picked on
        // the screen rather than the one it opened with.
        FragmentActivity football = openMatch(Bjdc, 202);
        assertEquals(asList(13), ids(football));
        football.findViewById(R.id.match_analysis_recommend_jczq).performClick();
        assertTrue(ids(football).isEmpty());
        football.findViewById(R.id.match_analysis_recommend_bjdc).performClick();
        assertEquals(asList(13), ids(football));

        // The basketball screen sorts with price and latest toggles instead of the order dialog. A
        // fee of 40 moves the new item ahead of 16 under price, and latest puts it back behind.
        int id = post(Jclq, 302, 40, null).getBody().getRecommendId();
        FragmentActivity basketball = openMatch(Jclq, 302);
        assertEquals(asList(16, id), ids(basketball));
        basketball.findViewById(R.id.lottery_mine_arena_filter_price).performClick();
        assertEquals(asList(id, 16), ids(basketball));
        basketball.findViewById(R.id.lottery_mine_arena_filter_latest).performClick();
        assertEquals(asList(16, id), ids(basketball));
    }

    @Test
    public void freeItemOpensItsDetailPage() {
        signIn("expert");
        FragmentActivity activity = openMatch(Jczq, 104);
        // Row 1 is recommendation 9 in the default order. Its click starts a page whose arguments
        // bundle holds the detail path with id=9.
        row(activity, 1).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBundleExtra("SingleFragmentActivity.ARGUMENTS").toString().contains("recommend/detail.html?id=9"));
    }

    @Test
    public void paidOrLockedItemIsRefusedAsUnpaid() {
        signIn("expert");
        // Match 103's first row is paid. Both a row click and its unlock button bring up the
        // unpaid message dialog, the item's text stays null and no screen is started.
        FragmentActivity activity = openMatch(Jczq, 103);
        row(activity, 0).performClick();
        refused(activity);
        row(activity, 0).findViewById(R.id.recommend_item_unlock).performClick();
        refused(activity);
        assertNull(items(activity).get(0).getRecommendText());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The screen's view made again still asks to pay.
        remakeView(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        // row reads the recycler of the remade view, so this click goes through the handler bound
        // by the new view.
        row(activity, 0).performClick();
        idle();
        refused(activity);
    }

    @Test
    public void unlockAfterCreditUpdatesTheRow() {
        signIn("expert");
        FragmentActivity activity = openMatch(Jczq, 103);
        // The credit call happens before the unlock, unlike the refusal test, so here the unlock
        // goes through and the freshly bound row shows the text with its unlock button gone.
        server.credit(1, 15);
        row(activity, 0).findViewById(R.id.recommend_item_unlock).performClick();
        View row = row(activity, 0);
        assertEquals("胜平负 主胜，拜仁主场强势", ((TextView) row.findViewById(R.id.recommend_item_content)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.recommend_item_unlock).getVisibility());
    }

    @Test
    public void followNowOpensBetting() {
        signIn("expert");
        FragmentActivity activity = openMatch(Jczq, 104);
        View follow = activity.findViewById(R.id.lottery_mine_arena_follow_recommend);
        // The follow button is shown for match 104, and its click starts JjSportsBettingActivity.
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        assertEquals(JjSportsBettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishedRecommendationAppearsInItsMatch() {
        signIn("expert");
        // Fee 8 with no tjType: the row text is the first option's play text followed by the
        // analysis text "文字", and the pay money is 8.
        int id = post(Jczq, 105, 8, null).getBody().getRecommendId();
        RecommendRecordsItem item = items(openMatch(Jczq, 105)).get(0);
        assertEquals(id, item.getRecommendInfo().getId());
        assertEquals("胜平负 主胜，文字", item.getRecommendText());
        assertEquals(8, (int) item.getPayMoney());
    }

    @Test
    public void voiceRecommendationSendsVoiceAndNoText() {
        signIn("expert");
        // tjType 1 with fee 0 turns it into a voice post. The text ends with the 30 seconds from
        // setVoiceSecond, and the analysis text is null even though post always sets "文字".
        post(Jczq, 105, 0, 1);
        RecommendRecordsItem item = items(openMatch(Jczq, 105)).get(0);
        assertEquals("胜平负 主胜 语音30秒", item.getRecommendText());
        assertNull(item.getRecommendInfo().getAnalysisText());
    }

    @Test
    public void nonExpertCannotPublish() {
        signIn("user");
        // A non-expert's post comes back as a response carrying the refusal message rather than as
        // an error.
        assertEquals("您还不是专家，请先认证", post(Jczq, 105, 0, null).getMessage());
    }

    /**
     * Publishes the match content's first option with the pay password.
     */
    private LotteryResponse<RecommendPublishInfo> post(RecommendLotteryType type, int matchId, int fee, Integer tjType) {
        // The publish request needs the play type and code of an existing option, so match content
        // is fetched first. single() fails the test if the fetch emits nothing or errors, and
        // get(0) throws when the match has no options.
        RecommendMatchContentInfo.PlayOption option = RecommendMatchContentRequest.create(type).setMatchId(matchId)
                .asBodyObservable().toBlocking().single().getOptions().get(0);
        // asSimpleObservable yields the whole LotteryResponse, so callers can read either the
        // body's recommend id or the message.
        return RecommendMatchPublishRequest.create(type).setMatchId(matchId).setPlayType(option.getPlayType())
                .setCode(option.getCode()).setIsFee(fee > 0).setFee(fee).setTjType(tjType)
                .setAnalysisContent("文字").setVoiceUrl("voice.mp3").setVoiceSecond(30)
                .setPayPassword("123456").asSimpleObservable().toBlocking().single();
    }

    /**
     * Starts the activity class named in the intent's component, so any intent the app fired can
     * be followed. setup runs it through resume, and idle lets its first loads finish.
     */
    private static FragmentActivity start(Intent intent) {
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            idle();
            return (FragmentActivity) activity;
        } catch (ClassNotFoundException e) {
            // A component class that can't be loaded fails the test instead of being passed back
            // as a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FragmentActivity publish(RecommendLotteryType type) {
        return start(IntentFactory.create(LoginRoute.class).publishRecommend(type));
    }

    /**
     * Match pages are child fragments of the content fragment. Each is picked by the lottery type
     * in its arguments, and get() throws when no page has that type.
     */
    private static RecommendMatchListFragment page(FragmentActivity activity, RecommendLotteryType type) {
        Fragment main = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return (RecommendMatchListFragment) main.getChildFragmentManager().getFragments().stream()
                .filter(page -> page.getArguments().getParcelable(RecommendMatchListFragment.LOTTERY_TYPE_KEY) == type)
                .findFirst().get();
    }

    private static ListView list(RecommendMatchListFragment page) {
        // The ListView is taken as the first child of the page's root view.
        return (ListView) ((ViewGroup) page.getView()).getChildAt(0);
    }

    /**
     * "#title" for a group row, the home team for a match row.
     */
    private static List<String> rows(RecommendMatchListFragment page) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list(page).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // The adapter mixes Group and MatchInfo items, and any other item type would fail the
            // cast.
            rows.add(item instanceof Group ? "#" + ((Group) item).getTitle() : ((MatchInfo) item).getHomeName());
        }
        return rows;
    }

    /**
     * Filters the Jczq page from the filter button, with the given positions checked.
     */
    private static List<String> filter(FragmentActivity activity, int... checked) {
        activity.findViewById(R.id.recommend_match_list_main_filter).performClick();
        // Exactly one activity must have been started for result. The null check below confirms
        // the filter button fired no second one.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        FragmentActivity filter = start(intent);
        ListView names = filter.findViewById(R.id.recommend_match_filter_list);
        // clearChoices drops the list's initial checks, so only the given positions end up
        // checked, and none for an empty call.
        names.clearChoices();
        for (int position : checked) {
            names.setItemChecked(position, true);
        }
        filter.findViewById(R.id.recommend_match_filter_confirm).performClick();
        // The filter's result code and data are handed back to the publish activity as its
        // activity result. idle then lets the Jczq page reload before its rows are read.
        shadowOf(activity).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();
        return rows(page(activity, Jczq));
    }

    /**
     * Every row whose match id matches is clicked, using a view from getView with no recycled
     * view. The activity that click started is then started itself.
     */
    private static FragmentActivity openMatch(RecommendLotteryType type, int matchId) {
        FragmentActivity activity = publish(type);
        ListView list = list(page(activity, type));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MatchInfo && ((MatchInfo) item).getMatchId() == matchId) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        return start(shadowOf(activity).getNextStartedActivity());
    }

    private static RecyclerView recycler(FragmentActivity activity) {
        // The recommendation RecyclerView is the second child of the follow button's parent.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.lottery_mine_arena_follow_recommend).getParent()).getChildAt(1);
    }

    @SuppressWarnings("unchecked")
    private static List<RecommendRecordsItem> items(FragmentActivity activity) {
        // getItems gives the adapter's current data, so it reflects each reload without needing a
        // layout pass.
        return ((RecyclerAdapter<RecommendRecordsItem>) recycler(activity).getAdapter()).getItems();
    }

    private static List<Integer> ids(FragmentActivity activity) {
        List<Integer> ids = new ArrayList<>();
        for (RecommendRecordsItem item : items(activity)) {
            ids.add(item.getRecommendInfo().getId());
        }
        return ids;
    }

    private static View row(FragmentActivity activity, int position) {
        RecyclerView list = recycler(activity);
        // A fresh holder is created and bound for the position, so the row exists even if the list
        // never laid out a child there. Each call returns a newly bound view, which is why tests
        // call row again after a change.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    private static View dialog(FragmentActivity activity, String tag) {
        // Idles first so a pending dialog fragment transaction is committed before the lookup by
        // tag. A missing tag fails with a NullPointerException.
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws when no view shows the text, so find also acts as an assertion.
        return found.get(0);
    }

    /**
     * The pay answer's message dialog says unpaid; closes it.
     */
    private static void refused(FragmentActivity activity) {
        View root = dialog(activity, "AuthDialogs.DIALOG_TAG_MESSAGE");
        // Called without a click, this find only asserts that the unpaid text is present before
        // the dialog is closed.
        find(root, "余额不足，请先充值");
        find(root, "关闭").performClick();
    }
}
