/*
 * Static entry points for acting on one recommendation or match. The match show sends a
 * RecommendPayRequest and toasts any message it gets back. Both paid recommendation paths go
 * through pay. On success pay posts a RecommendEvent and opens the detail page, and on refusal it
 * shows a close-only dialog tagged MESSAGE_DIALOG_TAG that handle later absorbs. done runs through
 * doOnTerminate on completion or error, or at once on the free path, but it does not run if the
 * returned Subscription is unsubscribed first.
 */
package com.bratavik.lottery.recommend.helpers;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.reactive.RxBus;
import com.bratavik.android.ui.actions.ToastErrorAction;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.MessageDialogFragment;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.RecommendEvent;
import com.bratavik.lottery.recommend.requests.RecommendPayRequest;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action6;
import rx.subscriptions.Subscriptions;

/**
 * Actions on a recommendation: pay for it, unlock it, or open its detail page. Paying goes through
 * billing (RecommendPayRequest). A refusal is shown in a message dialog whose result comes back to
 * the fragment and is taken by {@link #handle}; a success posts a RecommendEvent on RxBus so the
 * row is fetched again. Each action calls done when it ends.
 */
public final class AuthDialogs {

    /**
     * Every refusal dialog added by showMessage carries this tag, and handle uses it to tell those
     * dialogs apart from the fragment's own, so it must stay unique within that fragment manager.
     */
    private static final String MESSAGE_DIALOG_TAG = "AuthDialogs.DIALOG_TAG_MESSAGE";

    private AuthDialogs() {
    }

    /**
     * Pays for an action on a match; the server's answer is shown either way.
     */
    public static Subscription show(Activity activity, Integer matchId, String problemName, Integer problemId,
                                    String confrontationName, Integer reason, Integer price, Action0 done) {
        // Sends match, problem, reason and price. A response message is toasted only when it is
        // non-empty, and a thrown error is toasted by ToastErrorAction instead.
        return RecommendPayRequest.create()
                .setMatchId(matchId)
                .setProblemId(problemId)
                .setReason(reason)
                .setPrice(price)
                .asSimpleObservable()
                .doOnTerminate(done)
                .subscribe(response -> {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, ToastErrorAction.create(activity));
    }

    /**
     * Pays for a recommendation, then opens its detail page.
     */
    public static Subscription show(Activity activity, Fragment fragment, int recommendId, Integer position, Action0 done,
                                    String detailUrl) {
        // unlock is false here, so this is the purchase path, and detailUrl opens only after a
        // successful response.
        return pay(activity, fragment, recommendId, position, false, detailUrl, done);
    }

    /**
     * Opens the detail page of a free recommendation.
     */
    public static Subscription show(Activity activity, int recommendId, String detailUrl, Integer position, Action0 done) {
        // No request is made: the page opens right away and done runs before this returns, so the
        // empty Subscription has nothing to cancel.
        openDetail(activity, detailUrl);
        done.call();
        return Subscriptions.empty();
    }

    /**
     * Unlocks a recommendation.
     */
    public static Subscription show(Activity activity, Fragment fragment, Integer recommendId, Integer position, Action0 done) {
        // unlock is true and there is no detail URL, so after success only the RecommendEvent is
        // posted and no page opens.
        return pay(activity, fragment, recommendId, position, true, null, done);
    }

    /**
     * Takes the result of a dialog shown here, which closes itself; any other dialog goes to
     * fallback.
     */
    public static void handle(Fragment fragment, DialogFragment dialog, BaseDialogFragment.DialogButtonType buttonType,
                              Action6<Integer, String, Integer, Integer, Integer, String> callback, Action0 fallback) {
        // A dialog with MESSAGE_DIALOG_TAG is absorbed here with no further action because its
        // only button closes it. A dialog with any other tag goes to fallback, so the fragment
        // still handles its own dialogs.
        if (!MESSAGE_DIALOG_TAG.equals(dialog.getTag())) {
            fallback.call();
        }
    }

    private static Subscription pay(Activity activity, Fragment fragment, Integer recommendId, Integer position, boolean unlock,
                                    String detailUrl, Action0 done) {
        // Both recommendation paths share this request, and setUnlock picks unlock or purchase.
        // Only recommendId and the flag are sent; position and detailUrl stay local and are passed
        // to onPaid.
        return RecommendPayRequest.create()
                .setRecommendId(recommendId)
                .setUnlock(unlock)
                .asSimpleObservable()
                .doOnTerminate(done)
                .subscribe(response -> onPaid(activity, fragment, recommendId, position, detailUrl, response),
                        ToastErrorAction.create(activity));
    }

    private static void onPaid(Activity activity, Fragment fragment, Integer recommendId, Integer position, String detailUrl,
                               LotteryResponse<String> response) {
        // A response that arrives but reports failure only shows its message in a dialog, with no
        // event and no page. Thrown errors never reach this point because they go to
        // ToastErrorAction.
        if (!response.isSuccess()) {
            showMessage(fragment, response.getMessage());
            return;
        }
        // The event is posted before the page opens, so lists listening on RxBus can fetch the row
        // at position again. The response body becomes the event content.
        RxBus.getDefault().post(RecommendEvent.create(recommendId, position, response.getBody()));
        openDetail(activity, detailUrl);
    }

    private static void openDetail(Activity activity, String detailUrl) {
        // A null or empty URL opens nothing, which is how the unlock path skips the page.
        if (!TextUtils.isEmpty(detailUrl)) {
            activity.startActivity(IntentFactory.create(LoginRoute.class)
                    .createWebPage(activity.getString(R.string.recommend_detail), detailUrl));
        }
    }

    private static void showMessage(Fragment fragment, String message) {
        // The dialog has one close button with Integer.MIN_VALUE as its id, the same close id as
        // the two-button auth prompt.
        DialogFragment dialog = MessageDialogFragment.DialogBuilder.newBuilder()
                .setMessage(message)
                .addButton(Integer.MIN_VALUE, fragment.getString(R.string.recommend_button_close), false, R.color.core_text_blue)
                .build();
        dialog.setTargetFragment(fragment, 0);
        // A detached fragment has no manager, so the message is dropped. commitAllowingStateLoss
        // lets the add run even after the state has been saved.
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().add(dialog, MESSAGE_DIALOG_TAG).commitAllowingStateLoss();
        }
    }
}
