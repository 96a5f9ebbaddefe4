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
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.betting.digit.general.DigitGeneralBettingActivity;
import com.bratavik.lottery.betting.digit.quick.DigitQuickBettingActivity;
import com.bratavik.lottery.betting.sports.jc.rank.views.JcRankBettingActivity;
import com.bratavik.lottery.betting.sports.jj.JjSportsBettingActivity;
import com.bratavik.lottery.betting.sports.tradition.views.TraditionSportsBettingActivity;
import com.bratavik.lottery.core.AppContext;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.main.views.HeaderWebFragment;
import com.bratavik.lottery.member.views.MineFragment;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppMainFragmentBindingImpl;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppMainMainFragmentBindingImpl;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppRankingContentBindingImpl;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppRankingMainBindingImpl;
import com.bratavik.lottery.recommend.phone.app.views.MainActivity;
import com.bratavik.lottery.recommend.phone.app.views.RecommendAppRankingFragment;
import com.bratavik.lottery.recommend.phone.app.views.RecommendMainFragment;
import com.bratavik.lottery.recommend.phone.app.views.RecommendScoreFragment;
import com.bratavik.lottery.recommend.phone.app.views.WelcomeActivity;
import com.bratavik.lottery.results.views.BettingResultFragment;
import com.bratavik.lottery.setting.views.SystemSettingFragment;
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
    public void appStartsFromWelcomeToMainScreen() {
        LotteryRecommendPhoneApplication app = (LotteryRecommendPhoneApplication) RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.app_name), app.getAppName());
        assertEquals(R.drawable.ic_launcher, (int) app.getAppIcon());
        assertTrue(IntentFactory.create(LoginRoute.class) instanceof AppIntentFactory);

        Activity welcome = start(new Intent(app, WelcomeActivity.class));
        ImageView logo = (ImageView) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.mipmap.lcp_welcome_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertTrue(welcome.isFinishing());
        FragmentActivity main = (FragmentActivity) start(shadowOf(welcome).getNextStartedActivity());
        assertEquals("推荐 排行 比分 我的", tabNames(main));
        assertTrue(content(main) instanceof RecommendMainFragment);
    }

    @Test
    public void mainTabsFollowTheChannels() {
        AppContext.getInstance().setBasicData(null);
        FragmentActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("推荐 排行 比分 我的", tabNames(main));

        // Unknown code 9 has no url and is skipped; unknown code 8 and known code 2 with a url are web tabs.
        AppContext.getInstance().setBasicData(new Gson().fromJson("{mainChannels: [{code: 4, name: '我'},"
                + " {code: 9, name: 'x'}, {code: 8, name: '活动', url: 'http://127.0.0.1/a'},"
                + " {code: 1, name: '首页'}, {code: 2, name: '榜', url: 'http://127.0.0.1/b'}]}", BasicData.class));
        main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppContext.getInstance().setBasicData(null);
        assertEquals("我 活动 首页 榜", tabNames(main));
        assertTrue(tabs(main).getChildAt(2).isSelected());
        assertTrue(content(main) instanceof RecommendMainFragment);
        tabs(main).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/a", shadowOf((android.webkit.WebView) content(main).getView()).getLastLoadedUrl());
        tabs(main).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(main) instanceof MineFragment);
    }

    @Test
    public void routesOpenTheirScreens() {
        AppContext.getInstance().setBasicData(null);
        LoginRoute route = IntentFactory.create(LoginRoute.class);
        Intent score = route.createScore(LotteryType.Jclq, 7);
        assertEquals(3, score.getIntExtra("KEY_TAB_ITEM", 0));
        assertEquals(2002, score.getIntExtra("LOTTERY_TYPE", 0));
        assertTrue(content(start(score)) instanceof RecommendScoreFragment);
        Intent ranking = route.createRanking(6);
        assertEquals(6, ranking.getIntExtra("TYPE", 0));
        assertTrue(content(start(ranking)) instanceof RecommendAppRankingFragment);
        assertTrue(content(start(route.createMine())) instanceof MineFragment);
        assertTrue(content(start(route.createMain(2, null))) instanceof RecommendAppRankingFragment);
        assertEquals(1, route.createRecommend().getIntExtra("KEY_TAB_ITEM", 0));
        assertEquals(1, route.createLottery(null).getIntExtra("KEY_TAB_ITEM", 0));

        assertEquals(DigitQuickBettingActivity.class.getName(), route.createBetting(1004, null, 2).getComponent().getClassName());
        assertEquals(DigitGeneralBettingActivity.class.getName(), route.createBetting(1001, null, 2).getComponent().getClassName());
        assertEquals(JjSportsBettingActivity.class.getName(), route.createBetting(2003, 5, 1).getComponent().getClassName());
        assertEquals(JcRankBettingActivity.class.getName(), route.createBetting(2004, null, null).getComponent().getClassName());
        assertEquals(TraditionSportsBettingActivity.class.getName(), route.createBetting(2007, null, null).getComponent().getClassName());
        assertNull(route.createBetting(1003, null, null));
        assertEquals(2001, route.createLottery(2001).getIntExtra("LOTTERY_TYPE", 0));

        assertTrue(content(start(route.createSystemSetting())) instanceof SystemSettingFragment);
        assertTrue(content(start(route.createBettingResult(3))) instanceof BettingResultFragment);
        Fragment about = content(start(route.createAbout()));
        assertTrue(shadowOf((android.webkit.WebView) about.getView()).getLastLoadedUrl().endsWith("about.html?version=2.1.0"));
    }

    @Test
    public void mapperBindsTheAppLayoutsByTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertTrue(bind(mapper, R.layout.recommend_app_main_fragment) instanceof RecommendAppMainFragmentBindingImpl);
        assertNotNull(((RecommendAppMainMainFragmentBindingImpl) bind(mapper, R.layout.recommend_app_main_main_fragment)).banner);
        assertTrue(bind(mapper, R.layout.recommend_app_ranking_content) instanceof RecommendAppRankingContentBindingImpl);
        assertNotNull(((RecommendAppRankingMainBindingImpl) bind(mapper, R.layout.recommend_app_ranking_main)).pager);
        assertEquals(R.layout.recommend_app_ranking_main, mapper.getLayoutId("layout/recommend_app_ranking_main_0"));
        assertNull(mapper.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), R.layout.main_lottery_item));
        View wrong = inflate(R.layout.recommend_app_ranking_main);
        try {
            mapper.getDataBinder(null, wrong, R.layout.recommend_app_main_fragment);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    private static Object bind(DataBinderMapperImpl mapper, int layout) {
        return mapper.getDataBinder(null, inflate(layout), layout);
    }

    private static View inflate(int layout) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(layout, null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            T activity = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Fragment content(Activity activity) {
        int id = activity instanceof SingleFragmentActivity ? android.R.id.content : R.id.main_classic_content;
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(id);
    }

    private static ViewGroup tabs(Activity main) {
        return main.findViewById(R.id.main_classic_tabs);
    }

    private static String tabNames(Activity main) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs(main).getChildCount(); i++) {
            names.append(i == 0 ? "" : " ").append(((TextView) tabs(main).getChildAt(i)).getText());
        }
        return names.toString();
    }
}
