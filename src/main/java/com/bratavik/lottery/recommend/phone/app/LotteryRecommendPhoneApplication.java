/*
 * Gives this app its name from the app_name string resource and its launcher icon, and supplies an
 * AppIntentFactory as the login route for the shared LotteryApplication base.
 */
package com.bratavik.lottery.recommend.phone.app;

import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.main.LotteryApplication;
import com.ckkj.tuijian.R;

public class LotteryRecommendPhoneApplication extends LotteryApplication {
    @Override
    protected String getAppName() {
        return getResources().getString(R.string.app_name);
    }

    @Override
    protected Integer getAppIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    protected LoginRoute createLoginRoute() {
        // A new factory is returned on each call.
        return new AppIntentFactory();
    }
}
