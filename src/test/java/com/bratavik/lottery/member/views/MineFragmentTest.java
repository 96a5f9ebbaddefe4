/*
 * Tests the Mine tab of MainActivity, opened through the LoginRoute intent. Signed out, the tab
 * offers sign-in; the sign-in screen returns RESULT_OK, and the resumed tab then shows the user.
 * Changes to the fragment's observable member info reach the views through data binding.
 */
package com.bratavik.lottery.member.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.databinding.MemberInfoBinding;
import com.bratavik.lottery.recommend.phone.app.views.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.AppTestBase;
import stubs.signin.SignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestBase {

    private ActivityController<MainActivity> openMineTab() {
        Intent intent = IntentFactory.create(LoginRoute.class).createMine();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling commits the tab's fragment transaction before the test looks the fragment up.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static MineFragment mine(FragmentActivity activity) {
        return (MineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_classic_content);
    }

    private static MemberInfoBinding binding(MineFragment fragment) {
        // The binding is read from the tag of the content's first child.
        return (MemberInfoBinding) ((ViewGroup) fragment.getView().findViewById(R.id.member_mine_content)).getChildAt(0).getTag();
    }

    /**
     * Searches depth-first and returns the first TextView, in child order, whose text equals the
     * argument; returns null when there is none.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The instanceof check in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void signedOutOffersSignInThenShowsTheUser() {
        ActivityController<MainActivity> controller = openMineTab();
        MineFragment fragment = mine(controller.get());
        View login = fragment.getView().findViewById(R.id.member_mine_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.member_mine_content).getVisibility());

        login.performClick();
        Intent signInIntent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signInIntent.getComponent().getClassName());
        // The main screen is paused while signing in and resumed afterwards, which is the
        // lifecycle path of returning from another activity.
        controller.pause();
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, signInIntent).setup().get();
        ((EditText) signIn.findViewById(com.ckkj.tuijian.R.id.stubs_sign_in_user_name)).setText("expert");
        ((EditText) signIn.findViewById(com.ckkj.tuijian.R.id.stubs_sign_in_password)).setText("123456");
        signIn.findViewById(com.ckkj.tuijian.R.id.stubs_sign_in_button).performClick();
        // A successful sign-in finishes the activity with RESULT_OK.
        assertTrue(signIn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        controller.resume();

        View root = fragment.getView();
        // After resume, the sign-in entry is hidden and the user's texts are shown.
        assertEquals(View.GONE, login.getVisibility());
        assertTrue(findText(root, "足球专家").isShown());
        assertTrue(findText(root, "expert").isShown());
        assertTrue(findText(root, "专家").isShown());
        assertEquals(R.drawable.core_default_user_avatar,
                shadowOf(binding(fragment).avatarImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void observableChangesRebindTheViews() {
        // Signs in before the tab opens, so the tab starts with the signed-in view.
        signIn("user");
        MineFragment fragment = mine(openMineTab().get());
        MemberInfoBinding binding = binding(fragment);
        TextView title = findText(fragment.getView(), "彩民");
        assertEquals(View.VISIBLE, title.getVisibility());

        fragment.memberInfo.title.set(null);
        // executePendingBindings applies the change at once instead of waiting for the next frame.
        binding.executePendingBindings();
        // A null title hides the title text view.
        assertEquals(View.GONE, title.getVisibility());

        assertEquals(View.VISIBLE, binding.vipPassword.getVisibility());
        assertEquals(View.GONE, binding.genderDivider.getVisibility());
        // One rebind after setting flag both hides vipPassword and shows genderDivider.
        fragment.memberInfo.flag.set(true);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.vipPassword.getVisibility());
        assertEquals(View.VISIBLE, binding.genderDivider.getVisibility());
    }
}
