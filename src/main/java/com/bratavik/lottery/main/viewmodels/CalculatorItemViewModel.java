/*
 * Adapts one LotteryTypeInfo to a cell of MainFragmentCalculatorListItemBinding, which shows
 * getName and wires onClick. A click maps the info's lottery code to a LotteryType and asks the
 * LoginRoute factory for a betting intent. It then either starts that intent from the owning
 * CalculatorFragment or shows a toast when the route returns none.
 */
package com.bratavik.lottery.main.viewmodels;

import android.content.Intent;
import android.view.View;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.models.LotteryTypeInfo;
import com.bratavik.lottery.main.views.CalculatorFragment;

/**
 * One calculator cell (BR.item of main_fragment_calculator_list_item): the lottery's name, and a
 * click that opens its betting screen as the betting home does.
 */
public class CalculatorItemViewModel {
    private final CalculatorFragment fragment;
    private final LotteryTypeInfo info;

    public CalculatorItemViewModel(CalculatorFragment fragment, Integer key, LotteryTypeInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    public String getName() {
        return info.getName();
    }

    public void onClick(View view) {
        // 100111 is the Jczq single-match entry, opened on option 1.
        boolean jczqSingle = info.getLotteryType() == 100111;
        // Any other code goes through LotteryType.getLotteryType. When that lookup returns null,
        // the click does nothing and shows no toast.
        LotteryType type = jczqSingle ? LotteryType.Jczq : LotteryType.getLotteryType(info.getLotteryType());
        if (type == null) {
            return;
        }

        LoginRoute route = IntentFactory.create(LoginRoute.class);
        // The single-match entry ignores the info's play type and category. Other entries pass
        // theirs as they are, nulls included.
        Intent intent = jczqSingle ? route.createBetting(type.getId(), null, 1)
                : route.createBetting(type.getId(), info.getPlayType(), info.getBettingCategory());
        // A null intent means the route has no betting screen for this type, so the user gets a
        // toast instead.
        if (intent == null) {
            fragment.showToast(R.string.betting_error_lottery_betting_not_found);
        } else {
            fragment.startActivity(intent);
        }
    }
}
