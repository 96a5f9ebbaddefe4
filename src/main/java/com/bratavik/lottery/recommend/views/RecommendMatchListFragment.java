/*
 * Shows the matches of one lottery type as a grouped list, with the type read from saved state or
 * arguments. When the view is created, an eligibility request goes out first. Because isAutoLoad
 * is false, only a successful response starts the first loadData, and a failed response or an
 * error closes the page. Every load builds its request in createMatchRequest from the type and the
 * selected match names. onResultsLoaded keeps the full name list that the filter screen offers.
 * The filter opens from the toolbar icon or from a MatchFilterEvent for this type. Its OK result
 * reloads the list, as does an OK result from a match detail screen.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.ui.interfaces.ActionBarProvider;
import com.bratavik.android.ui.interfaces.DialogResultListener;
import com.bratavik.lottery.core.ImageLoader;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.helpers.ToolbarViewFactory;
import com.bratavik.lottery.core.models.Group;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.lottery.core.views.GroupedListFragment;
import com.bratavik.lottery.core.widgets.adapters.GroupedListAdapter;
import com.bratavik.lottery.core.widgets.imageviews.NetworkImageView;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.MatchFilterEvent;
import com.bratavik.lottery.recommend.models.MatchInfo;
import com.bratavik.lottery.recommend.models.MatchInfoRecords;
import com.bratavik.lottery.recommend.requests.RecommendMatchListRequest;
import com.bratavik.lottery.recommend.requests.RecommendVerifyPublishRequest;

import java.util.ArrayList;
import java.util.Arrays;

import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class RecommendMatchListFragment
		extends GroupedListFragment<RecommendMatchListFragment.MatchItemViewHolder, MatchInfo, MatchInfoRecords, String>
		implements ActionBarProvider, DialogResultListener {
	/**
	 * The same key is used for the arguments and for the saved state, so restoreState can read
	 * from either bundle.
	 */
	public static final String LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";
	/**
	 * Separate codes let onActivityResult tell a filter result from a match detail result.
	 */
	private static final int filterRequestCode = generateRequestCode();
	private static final int detailRequestCode = generateRequestCode();

	private RecommendLotteryType lotteryType;
	/**
	 * Holds only the eligibility request. It is emptied in onDestroyView, so a late response
	 * cannot call loadData or finish, and a view created again can set a new one.
	 */
	private final SerialSubscription requestSubscription = new SerialSubscription();
	/**
	 * Every match name from the latest loaded records, rebuilt on each load. Compared with
	 * selectedMatchNames to decide whether to filter.
	 */
	private ArrayList<String> matchNames = new ArrayList<>();
	/**
	 * Names picked in the filter screen. Stays null until the filter returns RESULT_OK with data.
	 */
	private ArrayList<String> selectedMatchNames;

	@Override
	public String getGroupTitle(MatchInfo matchInfo) {
		return matchInfo.getGroupTitle();
	}

	public static RecommendMatchListFragment newInstance(RecommendLotteryType lotteryType) {
		final RecommendMatchListFragment matchListFragment = new RecommendMatchListFragment();
		matchListFragment.setArguments(createArguments(lotteryType));
		return matchListFragment;
	}

	public static Bundle createArguments(RecommendLotteryType lotteryType) {
		final Bundle args = new Bundle();
		args.putParcelable(LOTTERY_TYPE_KEY, lotteryType);
		return args;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(LOTTERY_TYPE_KEY, lotteryType);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
		super.restoreState(savedInstanceState, arguments);
		// Saved state wins over arguments. Arguments are read only when there is no saved state,
		// such as on first creation.
		if (savedInstanceState == null) {
			savedInstanceState = arguments;
		}
		if (savedInstanceState != null) {
			lotteryType = savedInstanceState.getParcelable(LOTTERY_TYPE_KEY);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		/**
		 * 进入推荐界面先请求发起推荐的资格信息
		 */
		requestSubscription.set(RecommendVerifyPublishRequest.create(lotteryType).asSimpleObservable()
				.subscribe(response -> onPublishResponse(response), e -> onPublishError(e)));
		// Filter events reach every page on the shared bus. onMatchFilterEvent drops those for another
		// lottery type id, so only the matching page opens the filter.
		getEventSubject().ofType(MatchFilterEvent.class).compose(bindToLifecycle()).subscribe(e -> onMatchFilterEvent(e));
	}

	/**
	 * The server message is shown whatever the outcome. Success starts the first load, because
	 * automatic loading is off.
	 */
	private void onPublishResponse(LotteryResponse response) {
		if (!TextUtils.isEmpty(response.getMessage())) {
			showToast(response.getMessage());
		}
		if (response.isSuccess()) {
			loadData();
		} else {
			finish();
		}
	}

	/**
	 * Any error closes the page. A toast appears only when the throwable has a non-empty message.
	 */
	private void onPublishError(Throwable throwable) {
		if (!TextUtils.isEmpty(throwable.getMessage())) {
			showToast(throwable.getMessage());
		}
		finish();
	}

	private void onMatchFilterEvent(MatchFilterEvent event) {
		if (lotteryType.getId() != event.getLotteryTypeId()) {
			return;
		}
		showMatchFilter();
	}

	@Override
	public View createHeaderView() {
		// Inflating with a null parent drops the root's XML layout params, so list params are set
		// here: full width, height wrapping the content.
		final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_group_header, null);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		return headerView;
	}

	@Override
	public void bindHeaderView(View headerView, int groupIndex) {
		final Group group = getGroup(groupIndex);

		// Leaves the header view unchanged when there is no group at this index.
		if (group == null) {
			return;
		}

		((TextView) headerView.findViewById(R.id.lottery_recommend_group_header_txt))
				.setText(RichTextUtil.fromHtml(group.getTitle()));
	}

	/**
	 * Returns null, meaning no filter, when no names are loaded, none are selected, or the counts
	 * match. Only counts are compared. For example, 5 loaded and 5 selected gives null, while 5
	 * loaded and 2 selected gives those 2 names.
	 */
	private String[] getMatchNameArray() {
		if (ListUtil.isEmpty(matchNames) || ListUtil.isEmpty(selectedMatchNames)
				|| matchNames.size() == selectedMatchNames.size()) {
			return null;
		}
		return selectedMatchNames.toArray(new String[selectedMatchNames.size()]);
	}

	@Override
	public GroupedListFragment.GroupViewHolder<View> createGroupViewHolder(ViewGroup parent) {
		final View groupItemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.recommend_group_header, parent, false);
		final TextView textView = (TextView) groupItemView.findViewById(R.id.lottery_recommend_group_header_txt);
		final View separatorView = groupItemView.findViewById(R.id.lottery_recommend_group_header_separator);
		// Group rows reuse the header layout but hide its separator.
		separatorView.setVisibility(View.GONE);
		return GroupedListFragment.GroupViewHolder.create(groupItemView, textView);
	}

	@Override
	public void bindGroupItem(GroupedListFragment.GroupViewHolder vh, Group group, int groupIndex, boolean checked) {
		vh.getTitleView().setText(RichTextUtil.fromHtml(group.getTitle()));
	}

	@Override
	protected BasePagingLotteryRequest<MatchInfoRecords, ?> createMatchRequest() {
		// Runs on each load, so the selection is read at load time. Setting selectedMatchNames
		// before loadData is what applies a filter.
		return RecommendMatchListRequest.create(lotteryType).setMatchNames(getMatchNameArray());
	}

	public void bindMatchItem(MatchItemViewHolder vh, MatchInfo item, int groupIndex, int matchIndex, boolean checked) {

		if (item == null) {
			return;
		}
		// The listener is set again on every bind, so a click uses the item this row currently
		// shows.
		vh.getItemView().setOnClickListener((v) -> {
			onMatchClicked(item, v);
		});
		vh.getHomeLogo().setDefaultImageResId(R.drawable.recommend_team_foot_h);
		vh.getHomeLogo().setImageUrl(item.getHomeLogo(), ImageLoader.getInstance().getImageLoader());
		vh.getHomeName().setText(item.getHomeName());

		vh.getMatchName().setText(item.getMatchName());
		vh.getMatchNo().setText(item.getMatchNo());
		vh.getMatchDateText().setText(item.getMatchDateText());

		vh.getGuestLogo().setDefaultImageResId(R.drawable.recommend_team_foot_g);
		vh.getGuestLogo().setImageUrl(item.getGuestLogo(), ImageLoader.getInstance().getImageLoader());
		vh.getGuestName().setText(item.getGuestName());

		// The match number is hidden for Bjdc. Reference text and odds are shown only for Bjdc
		// with a non-empty value. For example, Jczq always hides both, and Bjdc with empty
		// reference text hides that text.
		vh.getMatchNo().setVisibility(lotteryType == RecommendLotteryType.Bjdc ? View.GONE : View.VISIBLE);

		vh.getReferenceText()
				.setVisibility(lotteryType != RecommendLotteryType.Bjdc || TextUtils.isEmpty(item.getReferenceText())
						? View.GONE : View.VISIBLE);
		// The whole odds container is shown or hidden based on odds1 alone.
		vh.getOddsContainer()
				.setVisibility(lotteryType != RecommendLotteryType.Bjdc || TextUtils.isEmpty(item.getOdds1())
						? View.GONE : View.VISIBLE);
		// bjdc
		vh.getReferenceText()
				.setText(TextUtils.isEmpty(item.getReferenceText()) ? null : (Html.fromHtml(item.getReferenceText())));
		// Empty values set null instead of parsed HTML, which clears text left from an earlier
		// item on a reused row. The texts are set even when their views are hidden.
		vh.getOdds1().setText(TextUtils.isEmpty(item.getOdds1()) ? null : Html.fromHtml(item.getOdds1()));
		vh.getOdds2().setText(TextUtils.isEmpty(item.getOdds2()) ? null : Html.fromHtml(item.getOdds2()));
		vh.getOdds3().setText(TextUtils.isEmpty(item.getOdds3()) ? null : Html.fromHtml(item.getOdds3()));
	}

	private void onMatchClicked(MatchInfo item, View v) {
		// The detail screen is opened for a result. A RESULT_OK from it reloads the list in
		// onActivityResult.
		startActivityForResult(IntentFactory.create(LoginRoute.class).matchRecommends(lotteryType, item.getMatchId()),
				detailRequestCode);
	}

	public MatchItemViewHolder createViewHolder(ViewGroup parent) {
		final View matchInfoView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.recommend_match_list_info, parent, false);
		return new MatchItemViewHolder(matchInfoView);
	}

	@Override
	protected void onResultsLoaded(MatchInfoRecords records) {
		super.onResultsLoaded(records);
		// Cleared before refilling. If the records carry no names, the list stays empty and
		// showMatchFilter does nothing.
		matchNames.clear();
		if (records.getMatchNames() != null) {
			matchNames.addAll(Arrays.asList(records.getMatchNames()));
		}
	}

	@Override
	public void onDestroyView() {
		requestSubscription.set(Subscriptions.empty());
		super.onDestroyView();

	}

	private void showMatchFilter() {
		// The filter opens only after a load has produced names. It receives both the full list
		// and the current selection.
		if (matchNames != null && !matchNames.isEmpty()) {
			startFragmentForResult(getString(R.string.recommend_match_filter), false, true, true,
					RecommendMatchFilterFragment.class,
					RecommendMatchFilterFragment.createArguments(matchNames, selectedMatchNames), filterRequestCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == filterRequestCode) {
			// A cancelled result, or one without data, keeps the previous selection. loadData()
			// rebuilds the request through createMatchRequest with the new names.
			if (resultCode == Activity.RESULT_OK && data != null) {
				selectedMatchNames = data.getStringArrayListExtra(RecommendMatchFilterFragment.KEY_SELECTED_MATCH_NAMES);
				loadData();
			}
		} else if (requestCode == detailRequestCode && resultCode == Activity.RESULT_OK) {
			// A detail result reloads only on RESULT_OK, keeping the current filter. A detail
			// result with any other code falls through to the superclass.
			loadData();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	private void onCloseClicked() {
		finish();
	}

	@Override
	public View createLeftView(Context context) {
		return ToolbarViewFactory.createBackButton(context, () -> {
			onCloseClicked();
		});
	}

	@Override
	public View createRightView(Context context) {
		// The filter icon takes the same path as a MatchFilterEvent, through showMatchFilter.
		final ImageButton imageButton = (ImageButton) ToolbarViewFactory.createImageButton(context);
		imageButton.setImageResource(R.drawable.core_icon_filter);
		imageButton.setOnClickListener(v -> {
			onFilterIconClicked(v);
		});
		return imageButton;
	}

	private void onFilterIconClicked(View v) {
		showMatchFilter();
	}

	@Override
	protected CharSequence getEmptyText() {
		return "暂无推荐赛事";
	}

	@Override
	protected boolean isAutoLoad() {
		// Turned off so the first load waits for onPublishResponse after the eligibility check
		// succeeds.
		return false;
	}

	/**
	 * Looks up every row view once, in the constructor, so binding only sets values.
	 */
	protected static class MatchItemViewHolder extends GroupedListAdapter.ViewHolder<View> {
		private final NetworkImageView homeLogo;
		private final NetworkImageView guestLogo;
		private final TextView homeName;
		private final TextView guestName;
		private final TextView matchDateText;
		private final TextView matchNo;
		private final TextView matchName;
		private final View itemView;
		private final TextView referenceText;
		private final View oddsContainer;
		private final TextView odds1;
		private final TextView odds2;
		private final TextView odds3;

		public MatchItemViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			homeLogo = (NetworkImageView) itemView.findViewById(R.id.recommend_match_item_homeLogo);
			homeName = (TextView) itemView.findViewById(R.id.recommend_match_item_homeName);
			matchName = (TextView) itemView.findViewById(R.id.recommend_match_item_matchName);
			matchNo = (TextView) itemView.findViewById(R.id.recommend_match_item_matchNo);
			matchDateText = (TextView) itemView.findViewById(R.id.recommend_match_item_matchDateText);
			guestLogo = (NetworkImageView) itemView.findViewById(R.id.recommend_match_item_guestLogo);
			guestName = (TextView) itemView.findViewById(R.id.recommend_match_item_guestName);
			referenceText = (TextView) itemView.findViewById(R.id.recommend_match_item_referenceText);
			// Held as a plain View so the three odds texts can be shown or hidden together.
			oddsContainer = itemView.findViewById(R.id.recommend_match_item_odds);
			odds1 = (TextView) itemView.findViewById(R.id.recommend_match_item_odd1);
			odds2 = (TextView) itemView.findViewById(R.id.recommend_match_item_odd2);
			odds3 = (TextView) itemView.findViewById(R.id.recommend_match_item_odd3);
		}

		public NetworkImageView getHomeLogo() {
			return homeLogo;
		}

		public NetworkImageView getGuestLogo() {
			return guestLogo;
		}

		public TextView getHomeName() {
			return homeName;
		}

		public TextView getGuestName() {
			return guestName;
		}

		public TextView getMatchDateText() {
			return matchDateText;
		}

		public TextView getMatchNo() {
			return matchNo;
		}

		public TextView getMatchName() {
			return matchName;
		}

		public View getItemView() {
			return itemView;
		}

		public TextView getReferenceText() {
			return referenceText;
		}

		public View getOddsContainer() {
			return oddsContainer;
		}

		public TextView getOdds1() {
			return odds1;
		}

		public TextView getOdds2() {
			return odds2;
		}

		public TextView getOdds3() {
			return odds3;
		}
	}

}
