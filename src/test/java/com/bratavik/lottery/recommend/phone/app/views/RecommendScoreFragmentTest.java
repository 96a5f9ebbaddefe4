/*
 * Tests the score tab of MainActivity. Before each test, openScoreTab starts the activity through
 * the main route with ChannelType.Score's id, so every test begins on that tab with the default
 * lottery type; scoreRouteOpensOnItsLotteryType builds a second activity from its own route. Lists
 * are checked as flattened text: texts() collects every TextView under a view depth-first, one per
 * line, then collapses runs of whitespace into single spaces, so a row made of separate team and
 * score views reads like "拜仁 1:0 多特蒙德". The auth dialog is found through its fragment tag.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.LotteryConfig;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.defines.ChannelType;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.recommend.views.AuthenticationFragment;
import com.bratavik.lottery.recommend.views.RecommendMatchListMainFragment;
import com.ckkj.tuijian.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.AppTestBase;
import stubs.signin.SignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Score tab of MainActivity against the server stand-in.
 */
public class RecommendScoreFragmentTest extends AppTestBase {
    /**
     * Replaced by scoreRouteOpensOnItsLotteryType; all helpers read the current value.
     */
    private MainActivity activity;

    @Before
    public void openScoreTab() {
        Intent intent = IntentFactory.create(LoginRoute.class).createMain(ChannelType.Score.getId(), null);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void switchingTypePersistsItAndShowsThatTypesScores() {
        // The default type lists the football match with its score.
        assertTrue(texts(R.id.information_score_content).contains("拜仁 1:0 多特蒙德"));
        click(R.id.information_score_jclq);
        assertEquals(RecommendLotteryType.Jclq, LotteryConfig.getInstance().getRecommendLotteryType());
        String list = texts(R.id.information_score_content);
        // Passing the list as the message prints the flattened text when the assert fails.
        assertTrue(list, list.contains("广东 56:48 辽宁") && !list.contains("拜仁"));
        click(R.id.information_score_bjdc);
        assertEquals(RecommendLotteryType.Bjdc, LotteryConfig.getInstance().getRecommendLotteryType());
        // Bjdc neither keeps the basketball rows nor shows "广东".
        assertFalse(texts(R.id.information_score_content).contains("广东"));
    }

    @Test
    public void scoreRouteOpensOnItsLotteryType() {
        // The route carries LotteryType.Jclq and 7; opening it must set the recommend type to Jclq
        // and list basketball scores.
        Intent intent = IntentFactory.create(LoginRoute.class).createScore(LotteryType.Jclq, 7);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        assertEquals(RecommendLotteryType.Jclq, LotteryConfig.getInstance().getRecommendLotteryType());
        String list = texts(R.id.information_score_content);
        assertTrue(list, list.contains("广东 56:48 辽宁") && !list.contains("拜仁"));
    }

    @Test
    public void scoreColumnButtonMovesToTheNextColumn() {
        // Each press moves to the next column: the first shows another finished match, and the
        // second shows one without a score, written with "-".
        click(R.id.information_score_column);
        String list = texts(R.id.information_score_content);
        assertTrue(list, list.contains("曼城 2:1 利物浦") && !list.contains("拜仁"));
        click(R.id.information_score_column);
        assertTrue(texts(R.id.information_score_content).contains("阿森纳 - 切尔西"));
    }

    @Test
    public void columnBarShowsOnlyForLiveOrResult() {
        // The bar is visible after one press and gone after the second; pressing the "即时" entry
        // inside the content brings it back.
        View bar = activity.findViewById(R.id.information_score_column);
        click(R.id.information_score_column);
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(R.id.information_score_column);
        assertEquals(View.GONE, bar.getVisibility());
        clickText(activity.findViewById(R.id.information_score_content), "即时");
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void loginButtonOpensSignIn() {
        click(R.id.information_score_login);
        // Without a result request, the login button just starts SignInActivity.
        assertEquals(SignInActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void authSignedOutSignsInThenContinues() {
        // Signed out, the auth button asks for sign-in, and after a RESULT_OK with a user the flow
        // continues to the auth dialog.
        click(R.id.information_score_auth);
        Intent login = next();
        assertEquals(SignInActivity.class.getName(), login.getComponent().getClassName());
        signIn("user");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        idle();
        assertTrue(authDialog().isAdded());
    }

    @Test
    public void authOpensPublishForAnExpert() {
        // An expert on Jclq gets the publish page, and the chosen type is passed through the
        // bundle under KEY_RECOMMEND_LOTTERY_TYPE.
        signIn("expert");
        click(R.id.information_score_jclq);
        click(R.id.information_score_auth);
        Intent publish = next();
        assertEquals(RecommendMatchListMainFragment.class.getName(), publish.getStringExtra("SingleFragmentActivity.FRAGMENT"));
        assertEquals(RecommendLotteryType.Jclq, publish.getBundleExtra("SingleFragmentActivity.ARGUMENTS")
                .getParcelable("KEY_RECOMMEND_LOTTERY_TYPE"));
    }

    @Test
    public void authPromptsOthersToAuthenticate() {
        signIn("user");
        click(R.id.information_score_auth);
        // Close dismisses the dialog and starts nothing, so next() returns null.
        clickText(authDialog().getDialog().getWindow().getDecorView(), activity.getString(R.string.recommend_button_close));
        assertNull(authDialog());
        assertNull(next());

        click(R.id.information_score_auth);
        // The auth button dismisses the dialog and opens AuthenticationFragment inside
        // SingleFragmentActivity.
        clickText(authDialog().getDialog().getWindow().getDecorView(), activity.getString(R.string.recommend_button_auth));
        assertNull(authDialog());
        Intent page = next();
        assertEquals(SingleFragmentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AuthenticationFragment.class.getName(), page.getStringExtra("SingleFragmentActivity.FRAGMENT"));
    }

    private DialogFragment authDialog() {
        // Returns null once the dialog fragment has been removed, which the asserts above rely on.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_AUTH");
    }

    private Intent next() {
        // Pops the oldest started activity that has not yet been read, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickText(View root, String text) {
        // Unlike the helper in RecommendMainFragmentTest, this one searches the whole tree and
        // clicks every matching TextView, idling after each click.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            idle();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private String texts(int id) {
        StringBuilder texts = new StringBuilder();
        collect(activity.findViewById(id), texts);
        // Collapsing whitespace joins the newline-separated texts with single spaces, so substring
        // checks can span neighbouring views.
        return texts.toString().replaceAll("\\s+", " ");
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
