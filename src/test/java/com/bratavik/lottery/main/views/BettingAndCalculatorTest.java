/*
 * Robolectric tests of the betting home and calculator screens, each hosted alone in a
 * SingleFragmentActivity and served by the test server from AppTestBase. Requests follow the
 * lottery.server.url property, so a base path of /none/ makes every load fail with HTTP 404. Tool
 * buttons are checked by clicking them and reading the next started intent.
 */
package com.bratavik.lottery.main.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.android.ui.widgets.ptr.PtrFrameLayout;
import com.bratavik.lottery.core.App;
import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.recommend.phone.app.AppIntentFactory;
import com.bratavik.lottery.results.views.MatchResultsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubs.server.AppTestBase;
import stubs.server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BettingAndCalculatorTest extends AppTestBase {

    @Test
    public void homeShowsBannerAndLotteryGrid() {
        Activity home = host(BettingMainFragment.class);
        ViewPager pager = home.findViewById(com.bratavik.lottery.core.R.id.core_image_cycle_pager);
        // In main-looper time the banner holds its first image through 3.9 s and has moved to the
        // second by 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, pager.getCurrentItem());

        // Hidden 11选5 is skipped; the odd last row is padded.
        ViewGroup grid = home.findViewById(R.id.main_betting_lottery_layout);
        assertEquals("大乐透", ((TextView) ((ViewGroup) grid.getChildAt(1)).getChildAt(2).findViewById(R.id.main_lottery_item_name)).getText());
        // The first cell of row 3 is the item clicked below; its logo and the logo of the last
        // row's first cell are checked by resource id.
        View single = ((ViewGroup) grid.getChildAt(3)).getChildAt(0);
        ViewGroup last = (ViewGroup) grid.getChildAt(5);
        // The padding cell that ends the last row is a plain view, not an item layout.
        assertFalse(last.getChildAt(2) instanceof ViewGroup);
        assertEquals(R.drawable.core_lottery_jzdg, logo(single));
        assertEquals(R.drawable.core_lottery_sfgg, logo(last.getChildAt(0)));

        single.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // started by the latest click.
        assertEquals(1, shadowOf(home).getNextStartedActivity().getExtras().get("SELECTED_OPTION"));

        // This factory returns no betting intent, so the same click must now report the betting
        // screen as missing instead of starting anything.
        IntentFactory.register(LoginRoute.class, new AppIntentFactory() {
            @Override
            public Intent createBetting(int lotteryType, Integer termId, Integer selectedOption) {
                return null;
            }
        });
        single.performClick();
        assertEquals(home.getString(R.string.betting_error_lottery_betting_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolsAndDeclarationFollowRestrictedMode() throws Exception {
        Activity home = host(BettingMainFragment.class);
        assertEquals(View.GONE, home.findViewById(R.id.main_betting_declare_button).getVisibility());
        assertToolsOpen(home, R.id.main_betting_chart_button, R.id.main_betting_analysis_button,
                R.id.main_betting_probability_button, R.id.main_betting_result_button);

        // The static flag is set only while one screen is built and is reset straight away, so
        // later screens and tests are built in normal mode. The screen already built keeps its
        // restricted layout.
        Field restricted = App.class.getDeclaredField("restrictedMode");
        restricted.setAccessible(true);
        restricted.setBoolean(null, true);
        home = host(BettingMainFragment.class);
        restricted.setBoolean(null, false);
        assertEquals(View.GONE, home.findViewById(R.id.main_betting_tools_layout).getVisibility());
        // In restricted mode the tools are gone and the declaration button opens the declare page.
        assertEquals(Constants.Pages.BETTING_DECLARE, open(home, R.id.main_betting_declare_button));
    }

    @Test
    public void stateViewCoversLoadingAndFailureThenReloads() throws Exception {
        // I/O work now runs only at triggerActions, which lets the test see the state view while
        // the request is still pending.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        System.setProperty("lottery.server.url", "http://127.0.0.1:" + server.port() + "/none/");
        Activity home = host(BettingMainFragment.class);
        ViewGroup state = home.findViewById(R.id.main_betting_state_view);
        assertEquals(View.VISIBLE, state.getVisibility());
        io.triggerActions();
        // Child 1 of the state view holds the error text, and child 2 is the reload button clicked
        // next.
        assertEquals("HTTP 404", ((TextView) state.getChildAt(1)).getText().toString());

        // The working base url is restored before the retry.
        System.setProperty("lottery.server.url", "http://127.0.0.1:" + server.port() + "/");
        state.getChildAt(2).performClick();
        io.triggerActions();
        assertEquals(View.GONE, state.getVisibility());

        // Emptying the banner's ads in the server data makes the next refresh return none.
        Field data = StubServer.class.getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(server)).getAsJsonObject("bettingMain").getAsJsonObject("banner").add("ads", new JsonArray());
        PtrFrameLayout refresh = home.findViewById(R.id.main_betting_refresh_layout);
        refresh.autoRefresh();
        // The refresh is posted on the main looper, so the looper must be idled before the I/O
        // actions run.
        shadowOf(Looper.getMainLooper()).idle();
        io.triggerActions();
        assertFalse(refresh.isRefreshing());
        // A result without ads hides the banner and ends the refresh.
        assertEquals(View.GONE, home.findViewById(R.id.main_betting_banner_layout).getVisibility());
    }

    @Test
    public void calculatorListsLotteriesAndOpensTools() {
        Activity calculator = host(CalculatorFragment.class);
        RecyclerView grid = list(calculator);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Two columns holding six lottery items.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertToolsOpen(calculator, R.id.calculator_main_chart, R.id.calculator_main_analysis,
                R.id.calculator_main_probability, R.id.calculator_main_result);
    }

    @Test
    public void calculatorLoadErrorShowsToast() {
        System.setProperty("lottery.server.url", "http://127.0.0.1:" + server.port() + "/none/");
        // A failed load leaves the grid empty and shows the error text as a toast.
        assertEquals(0, list(host(CalculatorFragment.class)).getAdapter().getItemCount());
        assertEquals("HTTP 404", ShadowToast.getTextOfLatestToast());
    }

    private static Activity host(Class<? extends Fragment> fragmentClass) {
        // setup drives the activity to resumed, so the fragment's view exists when this returns.
        return Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("购彩", fragmentClass, null)).setup().get();
    }

    private static void assertToolsOpen(Activity activity, int chart, int analysis, int jczq, int result) {
        // The four results are joined with spaces. Chart gives the chart page url, analysis gives
        // null, the third button gives lottery type 2001, and result gives MatchResultsFragment.
        assertEquals(Constants.Pages.BETTING_CHART + " null 2001 " + MatchResultsFragment.class.getName(), open(activity, chart)
                + " " + open(activity, analysis) + " " + open(activity, jczq) + " " + open(activity, result));
    }

    // A betting screen's lottery type, a web page's url, or a screen's fragment.
    private static String open(Activity activity, int button) {
        activity.findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Bundle arguments = intent.getBundleExtra("SingleFragmentActivity.ARGUMENTS");
        // A lottery type extra wins over everything else. Otherwise any arguments bundle decides
        // the result, even when it holds no KEY_URL, and only when there is no bundle is the
        // fragment name read.
        return intent.hasExtra("LOTTERY_TYPE") ? "" + intent.getExtras().get("LOTTERY_TYPE")
                : arguments != null ? arguments.getString("KEY_URL") : intent.getStringExtra("SingleFragmentActivity.FRAGMENT");
    }

    private static int logo(View item) {
        // Compares drawables by the resource they were created from.
        return shadowOf(((ImageView) item.findViewById(R.id.main_lottery_item_logo)).getDrawable()).getCreatedFromResId();
    }

    private static RecyclerView list(Activity calculator) {
        // The grid is found by position, as the second child of the chart button's grandparent, so
        // layout changes there break this lookup.
        return (RecyclerView) ((ViewGroup) calculator.findViewById(R.id.calculator_main_chart).getParent().getParent()).getChildAt(1);
    }
}
