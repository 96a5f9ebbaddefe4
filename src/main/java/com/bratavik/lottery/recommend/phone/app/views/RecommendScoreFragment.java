/*
 * Shows the match score list for the recommend section, with three toggles that pick the lottery
 * type, a login button, a score-column button and a button that leads to publishing a
 * recommendation. lotteryTypeSubject is assigned only in restoreState, so that call must come
 * before onViewCreated and onSaveInstanceState use it. Each type it emits is saved to
 * LotteryConfig and replaces the child ScoreListFragment with one for the matching
 * ScoreLotteryType. The publish button checks login, then expert status, before opening the
 * publish screen or an authentication dialog.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.reactive.BehaviorValue;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.lottery.core.LotteryConfig;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.match.binding.ScoreFragmentBinding;
import com.bratavik.lottery.match.events.ScoreColumnEvent;
import com.bratavik.lottery.match.events.ScoreEventFactory;
import com.bratavik.lottery.match.defines.ScoreColumnType;
import com.bratavik.lottery.match.defines.ScoreLotteryType;
import com.bratavik.lottery.match.views.score.ScoreListFragment;
import com.bratavik.lottery.recommend.dialogs.AuthDialogs;
import com.bratavik.lottery.recommend.views.AuthenticationFragment;
import com.ckkj.tuijian.R;

import rx.subjects.PublishSubject;

public class RecommendScoreFragment extends BaseFragment {
    private static final String LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";
    private static final String AUTH_DIALOG_TAG = "DIALOG_TAG_AUTH";
    /**
     * Marks the login started from onAuthClick so onActivityResult can tell it apart from other
     * results.
     */
    private static final int AUTH_REQUEST_CODE = generateRequestCode();

    private ScoreFragmentBinding binding;
    private BehaviorValue<RecommendLotteryType> lotteryTypeSubject;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that restoreState can restore the same type after recreation.
        outState.putParcelable(LOTTERY_TYPE_KEY, lotteryTypeSubject.get());
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        RecommendLotteryType type = null;
        if (savedInstanceState != null) {
            type = savedInstanceState.getParcelable(LOTTERY_TYPE_KEY);
        } else if (arguments != null) {
            type = arguments.getParcelable(LOTTERY_TYPE_KEY);
            // The score route of the main screen passes a LotteryType id under "LOTTERY_TYPE".
            for (RecommendLotteryType recommendType : RecommendLotteryType.values()) {
                // The type == null check keeps the first match, and makes the loop do nothing once
                // the parcelable argument has given a type.
                if (type == null && arguments.getInt("LOTTERY_TYPE", -1) == recommendType.getLotteryType().getId()) {
                    type = recommendType;
                }
            }
        }

        lotteryTypeSubject = BehaviorValue.create(type == null ? LotteryConfig.getInstance().getRecommendLotteryType() : type);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.information_score_fragment, container, false);
        binding = ScoreFragmentBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final PublishSubject<Object> eventSubject = getEventSubject();

        binding.jczq.setOnClickListener(this::onJczqClick);
        binding.bjdc.setOnClickListener(this::onBjdcClick);
        binding.jclq.setOnClickListener(this::onJclqClick);
        binding.login.setOnClickListener(this::openLogin);

        // A click reaches onScoreColumnChanged only if ScoreEventFactory.create() yields a
        // ScoreColumnEvent, since that listener filters by that class.
        com.jakewharton.rxbinding.view.RxView.clicks(binding.scoreColumn)
                .compose(bindToLifecycle())
                // 这里只发射事件，不做其它处理
                .subscribe(v -> emitNextColumnEvent(eventSubject, v));

        // ofType passes only ScoreColumnEvent objects from the shared subject; both subscriptions
        // end with the fragment's lifecycle.
        eventSubject.ofType(ScoreColumnEvent.class).compose(bindToLifecycle())
                .subscribe(this::onScoreColumnChanged);

        // Each emitted type goes through selectLotteryType, which swaps the child score list.
        lotteryTypeSubject.subscribe(this::selectLotteryType);

        binding.auth.setVisibility(View.VISIBLE);
        binding.auth.setOnClickListener(this::onAuthClick);
    }

    private void onJczqClick(View view) {
        lotteryTypeSubject.set(RecommendLotteryType.Jczq);
    }

    private void onBjdcClick(View view) {
        lotteryTypeSubject.set(RecommendLotteryType.Bjdc);
    }

    private void onJclqClick(View view) {
        lotteryTypeSubject.set(RecommendLotteryType.Jclq);
    }

    private void openLogin(View v) {
        startActivity(IntentFactory.create(LoginRoute.class).login());
    }

    /**
     * Static and ignores the click value; it publishes whatever ScoreEventFactory.create()
     * returns.
     */
    private static void emitNextColumnEvent(PublishSubject eventSubject, Void v) {
        eventSubject.onNext(ScoreEventFactory.create());
    }

    private void onScoreColumnChanged(ScoreColumnEvent event) {
        final ScoreColumnType type = event.getColumnType();
        // equals is called on the ScoreColumnType constants, so a null column type hides the
        // button instead of throwing.
        binding.scoreColumn.setVisibility(ScoreColumnType.Live.equals(type) || ScoreColumnType.Result.equals(type) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Each change is written back to LotteryConfig, so a later restoreState without saved state or
     * arguments starts from the last choice.
     */
    private void selectLotteryType(RecommendLotteryType lotteryType) {
        LotteryConfig.getInstance().setRecommendLotteryType(lotteryType);
        binding.jczq.setChecked(lotteryType == RecommendLotteryType.Jczq);
        binding.bjdc.setChecked(lotteryType == RecommendLotteryType.Bjdc);
        binding.jclq.setChecked(lotteryType == RecommendLotteryType.Jclq);
        final Fragment fragment = ScoreListFragment.newInstance();
        // Maps Jclq and Bjdc to their score types; Jczq and any other type fall back to the Jczq
        // score type.
        fragment.setArguments(ScoreListFragment.createArguments(
                lotteryType == RecommendLotteryType.Jclq ? ScoreLotteryType.Jclq.getId() : lotteryType ==
                        RecommendLotteryType.Bjdc ? ScoreLotteryType.Bjdc.getId() : ScoreLotteryType.Jczq.getId(),
                null));
        // commitAllowingStateLoss lets the swap happen even after state is saved, where commit
        // would throw, at the cost of the swap possibly being lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.information_score_content, fragment)
                .commitAllowingStateLoss();
    }

    private void onAuthClick(View view) {
        // A user who is not logged in is sent to login with AUTH_REQUEST_CODE, and
        // onActivityResult repeats the logged-in checks on return.
        if (UserManager.getInstance().getUser() == null) {
            startActivityForResult(IntentFactory.create(LoginRoute.class).login(), AUTH_REQUEST_CODE);
        } else {
            // isExpert is a nullable Boolean: the null check avoids unboxing null, and null counts
            // as not an expert.
            if (UserManager.getInstance().getUser().isExpert() != null && UserManager.getInstance().getUser().isExpert()) {
                startActivity(IntentFactory.create(LoginRoute.class).publishRecommend(lotteryTypeSubject.get()));
            } else {
                AuthDialogs.showAuthDialog(this, getString(R.string.recommend_auth_tips), getString(R.string
                        .recommend_button_close), getString(R.string.recommend_button_auth), AUTH_DIALOG_TAG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not read: after the login screen returns, only whether a user is now
        // logged in matters, and if none is, nothing happens.
        if (AUTH_REQUEST_CODE == requestCode) {
            if (UserManager.getInstance().isLoggedIn()) {
                // Same expert check and outcome as in onAuthClick.
                if (UserManager.getInstance().getUser().isExpert() != null && UserManager.getInstance().getUser().isExpert()) {
                    startActivity(IntentFactory.create(LoginRoute.class).publishRecommend(lotteryTypeSubject.get()));
                } else {
                    AuthDialogs.showAuthDialog(this, getString(R.string.recommend_auth_tips), getString(R.string
                            .recommend_button_close), getString(R.string.recommend_button_auth), AUTH_DIALOG_TAG);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDialogResult(DialogFragment fragment, BaseDialogFragment.DialogButtonType buttonType) {
        // Only the authentication dialog is handled here; results of other dialogs go to the base
        // class.
        if (AUTH_DIALOG_TAG.equals(fragment.getTag())) {
            // 点击了认证按钮
            if (BaseDialogFragment.ConfirmDialogResult.class.isInstance(buttonType) &&
                    Integer.MAX_VALUE == ((BaseDialogFragment
                            .ConfirmDialogResult) buttonType).getResult()) {
                // The dialog is dismissed before AuthenticationFragment opens, titled with the
                // recommend_authentication string.
                fragment.dismiss();
                startFragment(R.string.recommend_authentication, AuthenticationFragment.class);
            }
        } else {
            super.onDialogResult(fragment, buttonType);
        }
    }
}
