package com.bratavik.lottery.main.views;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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

public class BettingMainFragmentTest extends AppTestBase {

    @Test
    public void homeShowsBannerAndLotteryGrid() {
        FragmentActivity home = host(BettingMainFragment.class);
        ViewPager pager = home.findViewById(com.bratavik.lottery.core.R.id.core_image_cycle_pager);
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_betting_banner_layout).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, pager.getCurrentItem());

        // Hidden 11选5 is skipped; the fifth visible lottery shares its row with a blank.
        ViewGroup grid = home.findViewById(R.id.main_betting_lottery_layout);
        assertEquals(6, grid.getChildCount());
        assertEquals("双色球 大乐透", names((ViewGroup) grid.getChildAt(1)));
        assertEquals("竞足单关 竞彩足球", names((ViewGroup) grid.getChildAt(3)));
        ViewGroup last = (ViewGroup) grid.getChildAt(5);
        assertEquals("胜负过关", names(last));
        assertFalse(last.getChildAt(2) instanceof ViewGroup);
        assertEquals(R.drawable.core_lottery_sfgg, logo(last.getChildAt(0)));
        View single = ((ViewGroup) grid.getChildAt(3)).getChildAt(0);
        assertEquals(R.drawable.core_lottery_jzdg, logo(single));
        assertEquals(com.bratavik.lottery.core.R.drawable.core_lottery_ssq, logo(((ViewGroup) grid.getChildAt(1)).getChildAt(0)));
        assertEquals(View.VISIBLE, ((ViewGroup) grid.getChildAt(1)).getChildAt(0).findViewById(R.id.main_lottery_item_tips).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) grid.getChildAt(3)).getChildAt(2).findViewById(R.id.main_lottery_item_desc).getVisibility());

        single.performClick();
        Intent betting = shadowOf(home).getNextStartedActivity();
        assertEquals(2001, betting.getIntExtra("LOTTERY_TYPE", 0));
        assertEquals(1, betting.getExtras().get("SELECTED_OPTION"));
        last.getChildAt(0).performClick();
        betting = shadowOf(home).getNextStartedActivity();
        assertEquals(2003, betting.getIntExtra("LOTTERY_TYPE", 0));
        assertEquals(1, betting.getExtras().get("SELECTED_OPTION"));

        IntentFactory.register(LoginRoute.class, new AppIntentFactory() {
            @Override
            public Intent createBetting(int lotteryType, Integer termId, Integer selectedOption) {
                return null;
            }
        });
        single.performClick();
        assertEquals(home.getString(R.string.betting_error_lottery_betting_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void toolsAndDeclarationFollowRestrictedMode() throws Exception {
        FragmentActivity home = host(BettingMainFragment.class);
        assertEquals(View.GONE, home.findViewById(R.id.main_betting_declare_button).getVisibility());
        home.findViewById(R.id.main_betting_chart_button).performClick();
        assertEquals(Constants.Pages.BETTING_CHART, webUrl(shadowOf(home).getNextStartedActivity()));
        home.findViewById(R.id.main_betting_analysis_button).performClick();
        assertEquals(HeaderWebFragment.class.getName(), shadowOf(home).getNextStartedActivity().getStringExtra("SingleFragmentActivity.FRAGMENT"));
        home.findViewById(R.id.main_betting_probability_button).performClick();
        assertEquals(2001, shadowOf(home).getNextStartedActivity().getIntExtra("LOTTERY_TYPE", 0));
        home.findViewById(R.id.main_betting_result_button).performClick();
        assertEquals(MatchResultsFragment.class.getName(), shadowOf(home).getNextStartedActivity().getStringExtra("SingleFragmentActivity.FRAGMENT"));

        Field restricted = App.class.getDeclaredField("restrictedMode");
        restricted.setAccessible(true);
        restricted.setBoolean(null, true);
        try {
            home = host(BettingMainFragment.class);
        } finally {
            restricted.setBoolean(null, false);
        }
        assertEquals(View.GONE, home.findViewById(R.id.main_betting_tools_layout).getVisibility());
        home.findViewById(R.id.main_betting_declare_button).performClick();
        assertEquals(Constants.Pages.BETTING_DECLARE, webUrl(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        FragmentActivity home = host(BettingMainFragment.class);
        Field data = StubServer.class.getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(server)).getAsJsonObject("bettingMain").getAsJsonObject("banner").add("ads", new JsonArray());
        PtrFrameLayout refresh = home.findViewById(R.id.main_betting_refresh_layout);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refresh.isRefreshing());
        assertEquals(View.GONE, home.findViewById(R.id.main_betting_banner_layout).getVisibility());
    }

    @Test
    public void stateViewCoversLoadingAndFailure() {
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        System.setProperty("lottery.server.url", "http://127.0.0.1:" + server.port() + "/none/");
        FragmentActivity home = host(BettingMainFragment.class);
        ViewGroup stateView = home.findViewById(R.id.main_betting_state_view);
        assertEquals(View.VISIBLE, stateView.getVisibility());
        assertEquals(View.VISIBLE, stateView.getChildAt(0).getVisibility());

        io.triggerActions();
        assertEquals(View.VISIBLE, stateView.getVisibility());
        assertEquals("HTTP 404", ((TextView) stateView.getChildAt(1)).getText().toString());

        System.setProperty("lottery.server.url", "http://127.0.0.1:" + server.port() + "/");
        stateView.getChildAt(2).performClick();
        io.triggerActions();
        assertEquals(View.GONE, stateView.getVisibility());
        assertEquals(6, ((ViewGroup) home.findViewById(R.id.main_betting_lottery_layout)).getChildCount());
    }

    static FragmentActivity host(Class<? extends Fragment> fragmentClass) {
        FragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("购彩", fragmentClass, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String webUrl(Intent intent) {
        return intent.getBundleExtra("SingleFragmentActivity.ARGUMENTS").getString("KEY_URL");
    }

    private static int logo(View item) {
        return shadowOf(((ImageView) item.findViewById(R.id.main_lottery_item_logo)).getDrawable()).getCreatedFromResId();
    }

    private static String names(ViewGroup row) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView name = row.getChildAt(i).findViewById(R.id.main_lottery_item_name);
            if (name != null) {
                names.append(names.length() == 0 ? "" : " ").append(name.getText());
            }
        }
        return names.toString();
    }
}
