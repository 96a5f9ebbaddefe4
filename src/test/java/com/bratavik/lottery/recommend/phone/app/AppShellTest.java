/*
 * Tests of the phone app shell: the application name and icon, the start from welcome to main
 * screen, and tabs built from the basic data's main channels. They also cover the screens and
 * extras behind each LoginRoute intent and the app's binding mapper. AppContext basic data is
 * shared across tests, so tests clear it once the screens they start have read it.
 */
package com.bratavik.lottery.recommend.phone.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.AppContext;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.recommend.phone.app.views.MainActivity;
import com.bratavik.lottery.recommend.phone.app.views.WelcomeActivity;
import com.ckkj.tuijian.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppTestBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppShellTest extends AppTestBase {

    @Test
    public void appStartsFromWelcomeToMainScreen() throws Exception {
        LotteryRecommendPhoneApplication app = (LotteryRecommendPhoneApplication) RuntimeEnvironment.getApplication();
        // The application reports its label and launcher icon resources.
        assertEquals(app.getString(R.string.app_name), app.getAppName());
        assertEquals(R.drawable.ic_launcher, (int) app.getAppIcon());

        Activity welcome = start(new Intent(app, WelcomeActivity.class));
        // The first child of the welcome content is the logo image, checked by resource id.
        View logo = ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.mipmap.lcp_welcome_logo, shadowOf(((ImageView) logo).getDrawable()).getCreatedFromResId());
        // The intent the welcome screen starts next leads to the main screen.
        Activity main = start(shadowOf(welcome).getNextStartedActivity());
        assertEquals("推荐 排行 比分 我的", tabNames(main));
        AppContext.getInstance().setBasicData(null);
    }

    @Test
    public void mainTabsFollowTheChannels() throws Exception {
        // Code 9 (unknown, no url) is skipped; 8 and 2 with a url are web tabs.
        AppContext.getInstance().setBasicData(new Gson().fromJson("{mainChannels: [{code: 4, name: '我'}, {code: 9},"
                + " {code: 8, name: '活动', url: 'http://127.0.0.1/a'}, {code: 1, name: '首页'},"
                + " {code: 2, name: '榜', url: 'http://127.0.0.1/b'}]}", BasicData.class));
        // The channels are read while the main screen is set up, so the data is cleared right
        // afterwards.
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppContext.getInstance().setBasicData(null);
        // Code 9 drops out, and the other channels keep their order.
        assertEquals("我 活动 首页 榜", tabNames(main));
        // The content area starts on RecommendMainFragment even though 我 is the first tab.
        assertEquals("RecommendMainFragment", content(main));
        ((ViewGroup) main.findViewById(R.id.main_classic_tabs)).getChildAt(1).performClick();
        // Clicking the second tab shows a web fragment that loads that channel's url.
        assertEquals("http://127.0.0.1/a", webUrl(main));
    }

    @Test
    public void routesOpenTheirScreens() throws Exception {
        AppContext.getInstance().setBasicData(null);
        LoginRoute route = IntentFactory.create(LoginRoute.class);
        // createScore puts the lottery type's numeric id in LOTTERY_TYPE and opens
        // RecommendScoreFragment.
        Intent score = route.createScore(LotteryType.Jclq, 7);
        assertEquals(2002, score.getIntExtra("LOTTERY_TYPE", 0));
        assertEquals("RecommendScoreFragment", content(start(score)));
        Intent ranking = route.createRanking(6);
        assertEquals(6, ranking.getIntExtra("TYPE", 0));
        assertEquals("RecommendAppRankingFragment", content(start(ranking)));
        // Mine selects tab item 4, while recommend and a lottery without a type both select 1.
        assertEquals(4, route.createMine().getIntExtra("KEY_TAB_ITEM", 0));
        assertEquals(1, route.createRecommend().getIntExtra("KEY_TAB_ITEM", 0));
        assertEquals(1, route.createLottery(null).getIntExtra("KEY_TAB_ITEM", 0));

        String betting = "";
        for (int type : new int[]{1004, 1001, 2003, 2004, 2007}) {
            // The regex replaces everything up to the last dot with a space, so a.b.Cls becomes "
            // Cls" and the joined string starts with a space.
            betting += route.createBetting(type, null, 1).getComponent().getClassName().replaceAll(".*\\.", " ");
        }
        assertEquals(" DigitQuickBettingActivity DigitGeneralBettingActivity JjSportsBettingActivity"
                + " JcRankBettingActivity TraditionSportsBettingActivity", betting);
        // Type 1003 has no betting screen, so no intent is returned.
        assertNull(route.createBetting(1003, null, null));
        assertEquals(2001, route.createLottery(2001).getIntExtra("LOTTERY_TYPE", 0));

        assertEquals("SystemSettingFragment", content(start(route.createSystemSetting())));
        assertEquals("BettingResultFragment", content(start(route.createBettingResult(3))));
        assertTrue(webUrl(start(route.createAbout())).endsWith("about.html?version=2.1.0"));
    }

    /**
     * Passes only if the last mapper call throws IllegalArgumentException; an earlier failing
     * assert throws AssertionError and fails the test.
     */
    @Test(expected = IllegalArgumentException.class)
    public void mapperBindsTheAppLayoutsByTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = null;
        for (int layout : new int[]{R.layout.recommend_app_main_fragment, R.layout.recommend_app_main_main_fragment,
                R.layout.recommend_app_ranking_content, R.layout.recommend_app_ranking_main}) {
            // Each layout is inflated with AppTheme wrapped around the application context, and
            // each must yield a binding.
            view = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(layout, null);
            assertNotNull(mapper.getDataBinder(null, view, layout));
        }
        // A layout this mapper does not handle gives null.
        assertNull(mapper.getDataBinder(null, view, R.layout.main_lottery_item));
        // view still holds the view inflated from recommend_app_ranking_main, so asking for
        // recommend_app_main_fragment pairs a layout with another layout's view, which must throw.
        mapper.getDataBinder(null, view, R.layout.recommend_app_main_fragment);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static Fragment fragment(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // SingleFragmentActivity puts its fragment in android.R.id.content, while the main screen
        // uses main_classic_content.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(activity instanceof SingleFragmentActivity
                ? android.R.id.content : R.id.main_classic_content);
    }

    private static String content(Activity activity) {
        return fragment(activity).getClass().getSimpleName();
    }

    private static String webUrl(Activity activity) {
        // A web tab's fragment view is the WebView itself.
        return shadowOf((WebView) fragment(activity).getView()).getLastLoadedUrl();
    }

    private static String tabNames(Activity main) {
        ViewGroup tabs = main.findViewById(R.id.main_classic_tabs);
        String names = "";
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names += " " + ((TextView) tabs.getChildAt(i)).getText();
        }
        // trim drops the space in front of the first label.
        return names.trim();
    }
}
