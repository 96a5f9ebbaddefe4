/*
 * Turns a RouteTarget into an Intent taken from the LoginRoute that IntentFactory creates, then
 * starts it from the given Activity.
 */
package com.bratavik.lottery.core.helpers;

import android.app.Activity;
import android.content.Intent;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.lottery.core.models.RouteTarget;
import com.bratavik.lottery.core.route.LoginRoute;

/**
 * Opens the screen a route target names, through the app's LoginRoute.
 */
public class Router {

    public static void navigate(Activity activity, RouteTarget target) {
        // A null target or kind returns before any LoginRoute is created; an unknown kind, or a
        // route method that returns null, leaves intent null so nothing starts.
        if (target == null || target.getKind() == null) {
            return;
        }
        LoginRoute route = IntentFactory.create(LoginRoute.class);
        Intent intent = null;
        // A switch on a String compares with equals, so kinds match only with exact case.
        switch (target.getKind()) {
            case RouteTarget.KIND_WEB:
                intent = route.createWebPage(target.getTitle(), target.getUrl());
                break;
            case RouteTarget.KIND_MAIN:
                // The lottery type argument is always null here, so a main target picks only the
                // tab.
                intent = route.createMain(target.getTarget(), null);
                break;
            case RouteTarget.KIND_LOTTERY:
                intent = route.createLottery(target.getTarget());
                break;
            default:
                break;
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
