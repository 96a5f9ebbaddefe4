package stubs.server;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.models.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.signin.SignInRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: a fresh server stand-in per test, which the app's requests reach
 * through the lottery.server.url setting, and immediate schedulers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        server = new StubServer().start(0);
        System.setProperty("lottery.server.url", "http://127.0.0.1:" + server.port() + "/");
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /**
     * From here on answers reach the app through its own main thread scheduler, after the current
     * step, as on a device; idling the main looper delivers them.
     */
    protected static void answerOnMainLooper() {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /**
     * Destroys and creates again the fragment's view, keeping the fragment, as a return from the back
     * stack does; answers arrive on the main looper from here on.
     */
    protected static void remakeView(Fragment fragment) {
        answerOnMainLooper();
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs a seed user in ("expert" or "user") through the server's sign-in answer.
     */
    protected User signIn(String userName) {
        User user = new SignInRequest(userName, "123456").asBodyObservable().toBlocking().single();
        UserManager.getInstance().setUser(user);
        return user;
    }

    /**
     * Asserts that every shown text under view, in its own colour and in each coloured span, has a
     * contrast of at least 3 against the nearest colour drawn behind it.
     */
    protected static void assertReadable(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertReadable(((ViewGroup) view).getChildAt(i));
        }
        if (!(view instanceof TextView) || !view.isShown() || ((TextView) view).length() == 0) {
            return;
        }
        TextView text = (TextView) view;
        int background = backgroundColor(text);
        assertContrast(text.getText(), text.getCurrentTextColor(), background);
        if (text.getText() instanceof Spanned) {
            Spanned spanned = (Spanned) text.getText();
            for (ForegroundColorSpan span : spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)) {
                assertContrast(text.getText(), span.getForegroundColor(), background);
            }
        }
    }

    private static int backgroundColor(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable drawable = v.getBackground() == null ? null : v.getBackground().getCurrent();
            if (drawable instanceof ColorDrawable) {
                return ((ColorDrawable) drawable).getColor();
            }
            if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
                return ((GradientDrawable) drawable).getColor().getColorForState(drawable.getState(), 0);
            }
        }
        return Color.WHITE;
    }

    private static void assertContrast(CharSequence text, int color, int background) {
        double ratio = ColorUtils.calculateContrast(color, background);
        assertTrue(text + ": " + Integer.toHexString(color) + " on " + Integer.toHexString(background) + " = " + ratio, ratio >= 3);
    }
}
