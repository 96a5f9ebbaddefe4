package stubs.server;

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
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.signin.SignInRequest;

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
    }

    /**
     * Signs a seed user in ("expert" or "user") through the server's sign-in answer.
     */
    protected User signIn(String userName) {
        User user = new SignInRequest(userName, "123456").asBodyObservable().toBlocking().single();
        UserManager.getInstance().setUser(user);
        return user;
    }
}
