/*
 * Subclasses supply the abstract hooks, and onCreate ties them into the shared services after the
 * base App has set up.
 */
package com.bratavik.lottery.main;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.utils.AppUtil;
import com.bratavik.android.ui.services.DefaultProgressDialogService;
import com.bratavik.android.ui.services.ProgressDialogService;
import com.bratavik.lottery.core.App;
import com.bratavik.lottery.core.route.LoginRoute;

/**
 * The application of a lottery app: the app supplies its name, icon and login route, and the
 * route and a progress dialog service are registered for the whole app at start.
 */
public abstract class LotteryApplication extends App {

    protected abstract String getAppName();

    protected abstract Integer getAppIcon();

    protected abstract LoginRoute createLoginRoute();

    @Override
    public void onCreate() {
        // Base setup runs before AppUtil and the registrations below.
        super.onCreate();
        AppUtil.init(this);
        // createLoginRoute is called once per onCreate, and its result is the instance registered
        // under LoginRoute.class.
        IntentFactory.register(LoginRoute.class, createLoginRoute());
        IntentFactory.register(ProgressDialogService.class, new DefaultProgressDialogService(this));
    }
}
