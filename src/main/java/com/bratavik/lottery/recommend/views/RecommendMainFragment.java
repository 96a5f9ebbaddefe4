/*
 * Hosts the recommendation screen, where a toolbar menu picks the lottery type. The chosen type
 * goes into a BehaviorValue, and the value's subscriber saves it to LotteryConfig and puts a new
 * RecommendRecyclerFragment for it into the content area. All click handlers and that subscription
 * are set up in onViewCreated and bound to the fragment's lifecycle. Publishing needs a logged-in
 * expert user. With no user, login is started and the same check runs again in onActivityResult. A
 * non-expert gets the auth dialog, and a confirm result from that dialog opens
 * AuthenticationFragment through onDialogResult.
 */
package com.bratavik.lottery.recommend.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.core.reactive.BehaviorValue;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.interfaces.FragmentCallbacks;
import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.LotteryConfig;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.helpers.ToolbarViewFactory;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.databinding.RecommendMainFragmentBinding;
import com.bratavik.lottery.recommend.dialogs.AuthDialogs;

public class RecommendMainFragment extends BaseFragment implements FragmentCallbacks {
	private static final String AUTH_DIALOG_TAG = "DIALOG_TAG_AUTH";
	/**
	 * onActivityResult compares against this code to pick out the login result and passes any
	 * other code to the superclass.
	 */
	private static final int LOGIN_REQUEST_CODE = generateRequestCode();
	private RecommendMainFragmentBinding binding;
	private RecommendRecyclerFragment contentFragment;
	/**
	 * Holds the selected lottery type. The toolbar menu writes to it, the settings button reads
	 * it, and the subscription in onViewCreated turns each emitted type into a content swap.
	 */
	private BehaviorValue<RecommendLotteryType> lotteryTypeSubject;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.recommend_main_fragment, container, false);
		binding = RecommendMainFragmentBinding.bind(rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		RecommendLotteryType defaultType = LotteryConfig.getInstance().getRecommendLotteryType();
		// Falls back to Jczq when LotteryConfig has no stored type, for example before any type
		// has ever been chosen.
		lotteryTypeSubject = BehaviorValue.create(defaultType == null ? RecommendLotteryType.Jczq : defaultType);
		// The menu is built with the current type marked as selected. A pick goes back through
		// selectLotteryType into the subject, not straight to the content.
		ToolbarViewFactory.setupMenu(binding.lotteryTypeMenu, RecommendLotteryType.getMenu(), lotteryTypeSubject.get(),
				info -> {
					selectLotteryType(info);
				});
		com.jakewharton.rxbinding.view.RxView.clicks(view.findViewById(R.id.core_header_button_left)).compose(bindToLifecycle()).subscribe(v -> {
			onBackClicked(v);
		});

		com.jakewharton.rxbinding.view.RxView.clicks(view.findViewById(R.id.core_header_button_right)).compose(bindToLifecycle()).subscribe(v -> {
			onDescriptionClicked(v);
		});

		com.jakewharton.rxbinding.view.RxView.clicks(binding.publishButton).compose(bindToLifecycle()).subscribe(v -> {
			onPublishClicked(v);
		});

		com.jakewharton.rxbinding.view.RxView.clicks(binding.settingsButton).compose(bindToLifecycle()).subscribe(v -> {
			onSettingsClicked(v);
		});
		// This is the only place a chosen type takes effect. Each emitted type is saved and
		// replaces the child content fragment.
		lotteryTypeSubject.compose(bindToLifecycle()).subscribe(t -> {
			switchLotteryType(t);
		});
	}

	private void selectLotteryType(KeyValueInfo info) {
		// Menu keys are cast to RecommendLotteryType, so a menu entry whose key has another type
		// would throw ClassCastException here.
		lotteryTypeSubject.set((RecommendLotteryType) info.getKey());
	}

	private void onBackClicked(Void v) {
		finish();
	}

	private void onDescriptionClicked(Void aVoid) {
		startActivity(IntentFactory.create(LoginRoute.class).createWebPage(getString(R.string.recommend_des),
				Constants.Urls.RECOMMEND_DESCRIPTION));
	}

	private void onPublishClicked(Void v) {
		// With no user, login is started for a result. The expert check is repeated in
		// onActivityResult once login returns.
		if (UserManager.getInstance().getUser() == null) {
			startActivityForResult(IntentFactory.create(LoginRoute.class).login(), LOGIN_REQUEST_CODE);
			return;
		}
		// isExpert returns a boxed Boolean. A null value counts as not expert, and the null check
		// avoids an unboxing NullPointerException.
		if (UserManager.getInstance().getUser().isExpert() != null && UserManager.getInstance().getUser().isExpert()) {
			// The type comes from the current content fragment, so switchLotteryType must have run
			// at least once before this.
			startActivity(IntentFactory.create(LoginRoute.class).publishRecommend(contentFragment.getLotteryType()));
		} else {
			AuthDialogs.show(this, getString(R.string.recommend_auth_tips), getString(R.string.recommend_button_close),
					getString(R.string.recommend_button_auth), AUTH_DIALOG_TAG);
		}
	}

	private void onSettingsClicked(Void v) {
		// Passes the type currently held in the subject, with null as the second argument.
		startActivity(IntentFactory.create(LoginRoute.class).recommendSettings(lotteryTypeSubject.get(), null));
	}

	private void switchLotteryType(RecommendLotteryType type) {
		LotteryConfig.getInstance().setRecommendLotteryType(type);
		// A fresh child is created for every type, and replace removes the previous one.
		// commitAllowingStateLoss lets the swap run even after state has been saved, though such a
		// transaction may then not be restored.
		contentFragment = RecommendRecyclerFragment.newInstance(type);
		getChildFragmentManager().beginTransaction().replace(R.id.recommend_main_content, contentFragment)
				.commitAllowingStateLoss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (LOGIN_REQUEST_CODE == requestCode) {
			// Success is judged by UserManager's login state, not by resultCode. If the user is
			// still not logged in, nothing happens.
			if (UserManager.getInstance().isLoggedIn()) {
				if (UserManager.getInstance().getUser().isExpert() != null
						&& UserManager.getInstance().getUser().isExpert()) {
					startActivity(IntentFactory.create(LoginRoute.class).publishRecommend(contentFragment.getLotteryType()));
				} else {
					AuthDialogs.show(this, getString(R.string.recommend_auth_tips),
							getString(R.string.recommend_button_close), getString(R.string.recommend_button_auth),
							AUTH_DIALOG_TAG);
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDialogResult(DialogFragment fragment, BaseDialogFragment.DialogButtonType buttonType) {
		// Dialogs are matched by tag. Results from any other dialog go to the superclass.
		if (AUTH_DIALOG_TAG.equals(fragment.getTag())) {
			// Only a ConfirmDialogResult whose getResult() equals Integer.MAX_VALUE opens
			// authentication. Other results from this dialog are ignored here.
			if (BaseDialogFragment.ConfirmDialogResult.class.isInstance(buttonType)
					&& Integer.MAX_VALUE == ((BaseDialogFragment.ConfirmDialogResult) buttonType).getResult()) {
				// The dialog is dismissed before the authentication page is started, so it does
				// not stay on top of it.
				fragment.dismiss();
				startFragment(R.string.recommend_authentication, AuthenticationFragment.class);
			}
		} else {
			super.onDialogResult(fragment, buttonType);
		}

	}
}
