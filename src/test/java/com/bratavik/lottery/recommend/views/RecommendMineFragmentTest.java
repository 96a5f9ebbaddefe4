/*
 * Opens the recommendSettings route in SingleFragmentActivity for a lottery type and an optional
 * tab id, and checks what an expert, a user and a signed-out visitor see. open keeps the last
 * activity in a field, and pager, page, statistics and headerEnd all read from it. page finds a
 * pager child fragment by its "TYPE" argument, with id 4 mapped to RecommendFollowMainFragment,
 * and followTab reaches into that fragment's content container. Tests pass tab ids and check the
 * pager position, which shifts because experts get three pages and everyone else two.
 */
package com.bratavik.lottery.recommend.views;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.User;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.FollowExpertInfo;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubs.server.AppTestBase;

import static com.bratavik.lottery.core.defines.RecommendLotteryType.Bjdc;
import static com.bratavik.lottery.core.defines.RecommendLotteryType.Jczq;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My recommends from the recommendSettings route against the server stand-in: statistics, the
 * PUBLISH / BUY / FOLLOW pages, the expert's edit button and the FOLLOW page's tabs and hint.
 */
public class RecommendMineFragmentTest extends AppTestBase {
    private SingleFragmentActivity activity;

    private void open(RecommendLotteryType type, Integer tab) {
        // The tab may be null, and setup plus idle let each page's first load finish before any
        // checks.
        activity = Robolectric.buildActivity(SingleFragmentActivity.class,
                IntentFactory.create(LoginRoute.class).recommendSettings(type, tab)).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.recommend_mine_view_pager);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager().getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager().getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /** The page of a MineMainType id, as the pager made it. */
    private Fragment page(int typeId) {
        Fragment mine = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (Fragment page : mine.getChildFragmentManager().getFragments()) {
            // Id 4 is matched by class rather than by the TYPE argument.
            if (typeId == 4 ? page instanceof RecommendFollowMainFragment : page.getArguments().getInt("TYPE") == typeId) {
                return page;
            }
        }
        // Returns null when no page has the id, which is how the tests show that a non-expert has
        // no publish page.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Fragment list) {
        return ((RecyclerAdapter<T>) ((RecyclerView) list.getView()).getAdapter()).getItems();
    }

    private static List<Integer> ids(Fragment list) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : rows(list)) {
            ids.add(((RecommendRecordsItem) item).getRecommendInfo().getId());
        }
        return ids;
    }

    private List<String> statistics() {
        List<String> texts = new ArrayList<>();
        ViewGroup container = activity.findViewById(R.id.recommend_mine_statistics_data_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            texts.add(((TextView) container.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The view at the right end of the header: the edit button, or the title when it has none. */
    private View headerEnd() {
        ViewGroup bar = (ViewGroup) activity.getSupportActionBar().getCustomView();
        // The last child of the custom action bar view is the edit button for experts, otherwise
        // the title.
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    private void clickEdit() {
        headerEnd().performClick();
        idle();
    }

    private RecommendFollowMainFragment followPage() {
        return (RecommendFollowMainFragment) page(4);
    }

    private static Fragment followTab(RecommendFollowMainFragment follow) {
        return follow.getChildFragmentManager().findFragmentById(R.id.recommend_follow_main_content_container);
    }

    private static List<String> experts(Fragment tab) {
        List<String> names = new ArrayList<>();
        for (Object info : rows(tab)) {
            names.add(((FollowExpertInfo) info).getPoster().getNickName());
        }
        return names;
    }

    @Test
    public void expertSeesStatisticsAndMonthLineOnlyWhenSet() {
        signIn("expert");
        open(Jczq, null);
        assertEquals(View.VISIBLE, visibility(R.id.recommend_mine_statistics_layout));
        // Each statistics cell holds a value and its label separated by a newline, in container
        // order.
        assertEquals(asList("67%\n命中率", "近3中2\n近期战绩", "23%\n盈利率", "2连红\n连红"), statistics());
        assertEquals(View.VISIBLE, visibility(R.id.recommend_mine_moon_info_text));
        assertReadable(activity.findViewById(android.R.id.content));

        // expert2 on Bjdc still gets statistics but no month line.
        signIn("expert2");
        open(Bjdc, null);
        assertEquals(View.VISIBLE, visibility(R.id.recommend_mine_statistics_layout));
        assertEquals(View.GONE, visibility(R.id.recommend_mine_moon_info_text));
    }

    @Test
    public void expertPagesOpenOnRequestedTabOrBuy() {
        signIn("expert");
        open(Jczq, null);
        assertEquals(asList("我的发布", "我的购买", "我的关注"), titles());
        // With no tab, an expert lands on index 1, the buy page. Tab 4 gives index 2 and tab 2
        // gives index 0, so ids 2, 3 and 4 are publish, buy and follow.
        assertEquals(1, pager().getCurrentItem());
        List<Integer> published = ids(page(2));
        // Sorted because only the set of published ids is checked, not their order.
        published.sort(null);
        assertEquals(asList(1, 2, 3, 4, 5), published);
        open(Jczq, 4);
        assertEquals(2, pager().getCurrentItem());
        open(Jczq, 2);
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void expertEditOpensPublish() {
        signIn("expert");
        open(Jczq, null);
        clickEdit();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The edit button starts the publish route for the same lottery type, compared by
        // stringified extras.
        assertEquals(String.valueOf(IntentFactory.create(LoginRoute.class).publishRecommend(Jczq).getExtras()),
                String.valueOf(started.getExtras()));
    }

    @Test
    public void nonExpertHasNoPublishPageAndPagesStayLinedUp() {
        signIn("user");
        // Without a publish page, tab 2 falls back to index 0, the buy page. Tab 4 gives 1 and no
        // tab gives 0, so the tabs stay lined up with the remaining pages.
        open(Jczq, 2);
        assertEquals(asList("我的购买", "我的关注"), titles());
        assertEquals(0, pager().getCurrentItem());
        // The user's buy page holds only recommendation 2.
        assertEquals(asList(2), ids(page(3)));
        assertNull(page(2));
        assertEquals(View.GONE, visibility(R.id.recommend_mine_statistics_layout));
        // The header ends in something other than an ImageButton, so there is no edit button.
        assertFalse(headerEnd() instanceof ImageButton);
        open(Jczq, 4);
        assertEquals(1, pager().getCurrentItem());
        open(Jczq, null);
        assertEquals(0, pager().getCurrentItem());

        // A user whose expert flag is missing counts as no expert.
        UserManager.getInstance().setUser(new Gson().fromJson("{userId: 2, userName: 'user'}", User.class));
        open(Jczq, 2);
        assertEquals(asList("我的购买", "我的关注"), titles());
        assertFalse(headerEnd() instanceof ImageButton);
    }

    @Test
    public void followPageListsFollowedExpertsAndUnfollowReloads() {
        signIn("expert");
        open(Jczq, 4);
        Fragment experts = followTab(followPage());
        assertEquals(asList("北单王"), experts(experts));
        // The follow button on the only followed expert unfollows, and the list reloads empty.
        experts.getView().findViewById(R.id.recommend_follow_expert_follow).performClick();
        idle();
        assertEquals(new ArrayList<String>(), experts(experts));
    }

    @Test
    public void followPageRecommendTabListsFollowedExpertsRecommendations() {
        signIn("expert");
        open(Jczq, 4);
        RecommendFollowMainFragment follow = followPage();
        // The recommend category tab swaps the container's fragment for the followed experts'
        // recommendations, compared sorted.
        follow.getView().findViewById(R.id.recommend_follow_main_category_tab_recommend).performClick();
        idle();
        List<Integer> ids = ids(followTab(follow));
        ids.sort(null);
        assertEquals(asList(6, 7, 8, 9), ids);
    }

    @Test
    public void followHintShowsOnlyWhileNoExpertIsFollowed() {
        signIn("expert2");
        open(Jczq, 4);
        // expert2 follows nobody, so the hint shows, while user follows someone and the hint stays
        // hidden.
        assertEquals(View.VISIBLE, visibility(R.id.recommend_follow_main_hint));
        signIn("user");
        open(Jczq, 4);
        assertEquals(View.GONE, visibility(R.id.recommend_follow_main_hint));
    }

    @Test
    public void signedOutShowsNothingUserBoundAndNoEditButton() {
        // Nobody is signed in: there are two pages, no statistics, empty user lists and no edit
        // button.
        open(Jczq, 2);
        assertEquals(asList("我的购买", "我的关注"), titles());
        assertEquals(0, pager().getCurrentItem());
        assertEquals(View.GONE, visibility(R.id.recommend_mine_statistics_layout));
        assertTrue(rows(page(3)).isEmpty());
        assertTrue(rows(followTab(followPage())).isEmpty());
        assertFalse(headerEnd() instanceof ImageButton);
    }
}
