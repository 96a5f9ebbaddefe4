/*
 * Shows the current user's own recommendation pages in a tab pager, with a statistics header and
 * an edit button for experts. restoreState sets lotteryType and the requested tab id.
 * onViewCreated then resolves the starting page, loads statistics for experts, builds
 * MineMainPagerAdapter and selects that page. The edit button and the login result both lead to
 * the publish screen or to an authentication dialog. That dialog's confirm button opens
 * AuthenticationFragment. The app bar's offset decides what isAtTop reports.
 */
package com.bratavik.lottery.recommend.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.MessageDialogFragment;
import com.bratavik.android.ui.actions.ToastErrorAction;
import com.bratavik.android.ui.interfaces.ActionBarProvider;
import com.bratavik.android.ui.interfaces.DialogResultListener;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.helpers.ToolbarViewFactory;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.interfaces.BackPressHandler;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.lottery.core.widgets.pager.FragmentPagerAdapterBase;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.databinding.RecommendMineBinding;
import com.bratavik.lottery.recommend.utils.StatisticsTextUtil;
import com.bratavik.lottery.recommend.defines.MineMainType;
import com.bratavik.lottery.recommend.models.RecommendStatistics;
import com.bratavik.lottery.recommend.models.WinData;
import com.bratavik.lottery.recommend.requests.RecommendStatisticsRequest;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.SerialSubscription;

/**
 * @Description 我的
 */
public class RecommendMineFragment extends BaseFragment  implements ActionBarProvider, DialogResultListener, BackPressHandler{
    private static final String RECOMMEND_LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";
    private RecommendLotteryType lotteryType;
    /**
     * Holds the single statistics request in flight, and set() unsubscribes the previous one.
     * onViewCreated hands it to addSubscriptions.
     */
    private SerialSubscription statisticsSubscription = new SerialSubscription();
    private RecommendMineBinding binding;

    private MineMainPagerAdapter pagerAdapter;
    /**
     * This is only a default, because onViewCreated always overwrites it with the resolved type.
     */
    private MineMainType mineMainType = MineMainType.PUBLISH;
    /**
     * Starts true so isAtTop holds before any scroll; onOffsetChanged keeps it current.
     */
    private boolean appBarExpanded = true;

    private static final String AUTH_DIALOG_TAG = "DIALOG_TAG_AUTH";
    private static final int LOGIN_REQUEST_CODE = generateRequestCode();

    private static final String TYPE = "TYPE";
    /**
     * Stays 0 until restoreState runs; restoreState falls back to BUY's id when no TYPE entry is
     * stored.
     */
    private int typeId = 0;

    public static RecommendMineFragment newInstance(RecommendLotteryType type, Integer tab) {
        RecommendMineFragment fragment = new RecommendMineFragment();
        fragment.setArguments(createArguments(type, tab));
        return fragment;
    }

    /**
     * tab is optional. When it is null, no TYPE entry is written and restoreState uses BUY's id.
     */
    public static Bundle createArguments(RecommendLotteryType type, Integer tab) {
        Bundle args = new Bundle();
        args.putParcelable(RECOMMEND_LOTTERY_TYPE_KEY, type);
        if (tab != null) {
            args.putInt(TYPE, tab);
        }
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(RECOMMEND_LOTTERY_TYPE_KEY, lotteryType);
        outState.putInt(TYPE, typeId);
    }

    @Override
    protected void restoreState(Bundle savedState, Bundle defaultArguments) {
        super.restoreState(savedState, defaultArguments);

        if (savedState == null) {
            savedState = defaultArguments;
        }

        if (savedState == null) {
            return;
        }

        lotteryType = savedState.getParcelable(RECOMMEND_LOTTERY_TYPE_KEY);
        typeId = savedState.getInt(TYPE, MineMainType.BUY.getId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recommend_mine, container, false);
        binding = RecommendMineBinding.bind(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addSubscriptions(statisticsSubscription);

        // The user's expert flag is a nullable Boolean. No user, null or false all mean not an
        // expert.
        final boolean isExpert = UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isExpert() != null && UserManager.getInstance().getUser().isExpert();
        // An unknown id falls back to PUBLISH for experts and BUY for others. A non-expert asking
        // for PUBLISH also gets BUY.
        MineMainType type = MineMainType.getMineMainType(typeId);
        if (type == null) {
            type = isExpert? MineMainType.PUBLISH : MineMainType.BUY;
        } else if (!isExpert && type.equals(MineMainType.PUBLISH)) {
            type = MineMainType.BUY;
        }
        mineMainType = type;
        // Only experts request statistics; for everyone else statisticsLayout keeps the visibility
        // the layout gives it.
        if (isExpert) {
            loadStatistics();
        }
        pagerAdapter = new MineMainPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Replaces each tab's default view with an inflated title view. Tab positions match the
        // adapter's types list because setupWithViewPager builds the tabs from it.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabItem = binding.tabLayout.getTabAt(i);
            if (tabItem != null) {
                View customView = pagerAdapter.createTabView(i);
                tabItem.setCustomView(customView);
            }
        }
        // without the publish tab every page sits one position earlier
        binding.viewPager.setCurrentItem(isExpert ? mineMainType.ordinal(): mineMainType.ordinal() - 1, false);
        binding.appBarLayout.addOnOffsetChangedListener(this::onOffsetChanged);
    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when fully expanded and negative once collapsing, so any scroll away
        // from fully open makes isAtTop false.
        this.appBarExpanded = verticalOffset >= 0;
    }

    private void loadStatistics() {
        // Runs only after onViewCreated found an expert user, so getUser() was non-null when it
        // was called. A failure shows a toast with the given message.
        statisticsSubscription.set(
                RecommendStatisticsRequest.create(lotteryType).setFrom(1).setUserId(UserManager.getInstance().getUser().getUserId()).
                        asBodyObservable().subscribe(this::onStatisticsLoaded, ToastErrorAction.create(getActivity(), "获取数据统计失败"))
        );
    }

    private void onStatisticsLoaded(RecommendStatistics statistics) {
        bindStatistics(statistics);
    }

    private void bindStatistics(RecommendStatistics statistics) {
        // The whole header hides when there is no response or the win list is empty.
        if (statistics == null || ListUtils.isEmpty(statistics.getWinInfo())) {
            binding.statisticsLayout.setVisibility(View.GONE);
        } else {
            binding.statisticsLayout.setVisibility(View.VISIBLE);
            // The moon info text and its divider are shown or hidden together.
            if (TextUtils.isEmpty(statistics.getMoonInfo())) {
                binding.moonInfoText.setVisibility(View.GONE);
                binding.moonInfoDivider.setVisibility(View.GONE);
            } else {
                binding.moonInfoText.setText(RichTextUtil.fromHtml(statistics.getMoonInfo()));
                binding.moonInfoText.setVisibility(View.VISIBLE);
                binding.moonInfoDivider.setVisibility(View.VISIBLE);
            }

            // Cleared first so a repeated load does not stack duplicate entries.
            binding.statisticsDataContainer.removeAllViews();

            for (int i = 0; i < statistics.getWinInfo().size(); i ++ ) {
                WinData winData = statistics.getWinInfo().get(i);
                if (winData == null) continue;
                // Inflated without a parent; addView below supplies the layout params.
                final TextView content = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.recommend_statistics_data, null);
                StatisticsTextUtil.setStatisticsText(getActivity(), content, winData.getNameText(),
                        TextUtils.isEmpty(winData.getDataText()) ?  winData.getData() == 0f? "0%" : winData.getData() + "%" : winData.getDataText(), false);
                LinearLayout.LayoutParams params;
                // The first item takes all leftover width with weight 1; every later item wraps
                // its content.
                if (i == 0) {
                    params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                } else {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }

                // The first and last items get the small right margin and the middle ones the
                // medium margin. With three entries, only index 1 gets the medium one.
                params.setMargins(0, 0, (i == 0 || i == statistics.getWinInfo().size() - 1) ? getResources().getDimensionPixelOffset(R.dimen.core_spacing_extra_small) : getResources().getDimensionPixelOffset(R.dimen.core_spacing_medium), 0);

                binding.statisticsDataContainer.addView(content, params);
            }
            binding.statisticsDataContainer.setVisibility(View.VISIBLE);
        }
    }

    private void closeFragment() {
        finish();
    }

    @Override
    public View createLeftView(Context context) {
        return ToolbarViewFactory.createBackButton(context, this::closeFragment);
    }

    @Override
    public View createRightView(Context context) {
        // The button exists only for an expert; returning null leaves the right side empty.
        if (UserManager.getInstance().getUser() == null || UserManager.getInstance().getUser().isExpert() == null || !UserManager.getInstance().getUser().isExpert()) {
            return null;
        }
        final ImageButton button = (ImageButton) ToolbarViewFactory.createImageButton(context);
        button.setImageResource(R.mipmap.recommend_ic_edit);
        button.setOnClickListener(this::onEditClick);
        return button;
    }

    private void onEditClick(View v) {
        // With no user, this goes to login, and the flow continues in onActivityResult under
        // LOGIN_REQUEST_CODE.
        if (UserManager.getInstance().getUser() == null) {
            startActivityForResult(IntentFactory.create(LoginRoute.class).login(), LOGIN_REQUEST_CODE);
            return;
        }
        if (UserManager.getInstance().getUser().isExpert() != null && UserManager.getInstance().getUser().isExpert()) {
           startActivity(IntentFactory.create(LoginRoute.class).publishRecommend(lotteryType));
        } else {
            showAuthDialog();
        }

    }

    private void showAuthDialog() {
        // The button results MIN_VALUE and MAX_VALUE are how onDialogResult tells the close button
        // from the authenticate button.
        DialogFragment dialog = MessageDialogFragment.DialogBuilder.newBuilder()
                .setMessage( getString(R.string.recommend_auth_tips))
                .addButton(Integer.MIN_VALUE, getString(R.string.recommend_button_close),false, R.color.core_text_secondary)
                .addButton(Integer.MAX_VALUE, getString(R.string.recommend_button_auth), false, R.color.core_text_blue)
                .build();

        // Makes button clicks come back to this fragment's onDialogResult.
        dialog.setTargetFragment(this, 0);
        // With no fragment manager the dialog is not shown at all.
        if (getFragmentManager() != null) {
            final FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(dialog, AUTH_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDialogResult(DialogFragment dialogFragment, BaseDialogFragment.DialogButtonType dialogButtonType) {
        // Only the auth dialog is handled here, and any result other than MAX_VALUE is ignored.
        // Results from other dialogs go to super.
        if (AUTH_DIALOG_TAG.equals(dialogFragment.getTag())) {
            if (BaseDialogFragment.ConfirmDialogResult.class.isInstance(dialogButtonType)) {
                if (Integer.MAX_VALUE == ((BaseDialogFragment.ConfirmDialogResult)dialogButtonType).getResult()) {
                    dialogFragment.dismiss();
                    startFragment(R.string.recommend_authentication, AuthenticationFragment.class);
                }
            }
        } else {
            super.onDialogResult(dialogFragment, dialogButtonType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the login state alone decides, and a user still logged out
        // gets nothing.
        if (LOGIN_REQUEST_CODE == requestCode) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (UserManager.getInstance().getUser().isExpert() != null && UserManager.getInstance().getUser().isExpert()) {
                    startActivity(IntentFactory.create(LoginRoute.class).publishRecommend(lotteryType));
                } else {
                    showAuthDialog();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isAtTop() {
        // Reports true only while the app bar is fully expanded.
        return appBarExpanded;
    }

    public class MineMainPagerAdapter extends FragmentPagerAdapterBase {
        private final List<MineMainType> types = new ArrayList<>();

        /**
         * The page list is fixed here. PUBLISH is kept only for an expert, and a later login or
         * role change does not rebuild it.
         */
        public MineMainPagerAdapter(FragmentManager fm) {
            super(fm);
            for (MineMainType type : MineMainType.values()) {
                // With Java precedence this reads as (user is expert) || type is not PUBLISH.
                // Experts get every type and others every type but PUBLISH, in enum order.
                if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isExpert() != null && UserManager.getInstance().getUser().isExpert() || !type.equals(MineMainType.PUBLISH)) {
                    types.add(type);
                }
            }
        }

        public MineMainType getMineMainType(int position) {
            // A position outside the list gives null, and createFragment, getPageTitle and
            // createTabView each return null for it.
            return position >= 0 && position < types.size() ? types.get(position) : null;
        }

        @Override
        public Fragment createFragment(int position) {
            MineMainType type = getMineMainType(position);
            if (type == null) {
                return null;
            }
            // FOLLOW nests RecommendFollowMainFragment with its own tabs. Every other type becomes
            // a list built from the type id and the current user's id, or null when logged out.
            if (type.equals(MineMainType.FOLLOW)) {
               return RecommendFollowMainFragment.newInstance(lotteryType);
            }
            return RecommendListFragment.newInstance(lotteryType, type.getId(), UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getUserId() : null, null);
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            MineMainType type = getMineMainType(position);
            return type != null ? type.getName() : null;
        }

        public View createTabView(int position) {
            MineMainType type = getMineMainType(position);
            if (type == null) {
                return null;
            }
            // Inflated without a parent because the tab supplies its own container when the view
            // is set as its custom view.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.core_tab_layout_item_tab, null);
            ((TextView) view.findViewById(R.id.core_tab_layout_item_tab_title)).setText(getPageTitle(position));
            return view;
        }
    }
}
