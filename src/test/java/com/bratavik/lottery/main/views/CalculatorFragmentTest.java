package com.bratavik.lottery.main.views;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.results.views.MatchResultsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppTestBase;

import static com.bratavik.lottery.main.views.BettingMainFragmentTest.host;
import static com.bratavik.lottery.main.views.BettingMainFragmentTest.webUrl;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CalculatorFragmentTest extends AppTestBase {

    @Test
    public void calculatorListsLotteriesAndOpensTools() {
        FragmentActivity calculator = host(CalculatorFragment.class);
        RecyclerView list = findList(calculator);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(6, list.getAdapter().getItemCount());
        TextView cell = (TextView) list.getChildAt(3);
        assertEquals("竞足单关", cell.getText().toString());
        cell.performClick();
        assertEquals(1, shadowOf(calculator).getNextStartedActivity().getExtras().get("SELECTED_OPTION"));

        calculator.findViewById(R.id.calculator_main_chart).performClick();
        assertEquals(Constants.Pages.BETTING_CHART, webUrl(shadowOf(calculator).getNextStartedActivity()));
        calculator.findViewById(R.id.calculator_main_analysis).performClick();
        assertEquals(HeaderWebFragment.class.getName(), shadowOf(calculator).getNextStartedActivity().getStringExtra("SingleFragmentActivity.FRAGMENT"));
        calculator.findViewById(R.id.calculator_main_probability).performClick();
        assertEquals(2001, shadowOf(calculator).getNextStartedActivity().getIntExtra("LOTTERY_TYPE", 0));
        calculator.findViewById(R.id.calculator_main_result).performClick();
        assertEquals(MatchResultsFragment.class.getName(), shadowOf(calculator).getNextStartedActivity().getStringExtra("SingleFragmentActivity.FRAGMENT"));
    }

    @Test
    public void loadErrorShowsToast() {
        System.setProperty("lottery.server.url", "http://127.0.0.1:" + server.port() + "/none/");
        assertEquals(0, findList(host(CalculatorFragment.class)).getAdapter().getItemCount());
        assertEquals("HTTP 404", ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView findList(FragmentActivity activity) {
        return (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.calculator_main_chart).getParent().getParent()).getChildAt(1);
    }
}
