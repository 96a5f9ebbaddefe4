package h6scratch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.ui.dialogs.filter.SortFilterResult;
import com.bratavik.android.ui.views.BaseUiFragment;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.CodeNamePair;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.defines.RecommendMainType;
import com.bratavik.lottery.recommend.defines.SortType;
import com.bratavik.lottery.recommend.events.MainTypeEvent;
import com.bratavik.lottery.recommend.events.SortChangedEvent;
import com.bratavik.lottery.recommend.helpers.CategoryTabs;
import com.bratavik.lottery.recommend.views.MatchRecommendActivity;
import com.bratavik.lottery.recommend.views.RecommendListFragment;
import com.bratavik.lottery.recommend.views.RecommendMatchFilterFragment;
import com.bratavik.lottery.recommend.views.RecommendRecyclerFragment;
import com.bratavik.lottery.recommend.views.RecommendHotRankingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.AppTestBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class H6ScratchTest extends AppTestBase {

    @org.junit.Before
    public void initApp() {
        com.bratavik.android.core.utils.AppUtil.init(RuntimeEnvironment.getApplication());
    }

    private FragmentActivity host(Class<? extends Fragment> c, android.os.Bundle args) {
        Intent intent = SingleFragmentActivity.createIntent("t", c, args);
        FragmentActivity a = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void matchRecommendHost() {
        Intent intent = MatchRecommendActivity.createIntent(RuntimeEnvironment.getApplication(), RecommendLotteryType.Jczq, 1);
        MatchRecommendActivity a = Robolectric.buildActivity(MatchRecommendActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(6), a.getStateSubject().get());
        assertNotNull(a.getSupportFragmentManager().findFragmentById(android.R.id.content).getView());
        System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listSort() {
        FragmentActivity a = host(RecommendListFragment.class, RecommendListFragment.createArguments(RecommendLotteryType.Jczq, 1, null, null));
        BaseUiFragment f = (BaseUiFragment) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        List<Object> events = new ArrayList<>();
        f.getEventSubject().subscribe(events::add);
        f.getEventSubject().onNext(MainTypeEvent.create(RecommendMainType.SORT));
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment d = (android.support.v4.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_SORT");
        assertNotNull(d);
        f.onDialogResult(d, new SortFilterResult(new KeyValueInfo(SortType.PRICE_HIGH, "x")));
        boolean found = false;
        for (Object e : events) if (e instanceof SortChangedEvent) { found = true; assertEquals(Integer.valueOf(2), ((SortChangedEvent) e).getSortCode()); }
        assertTrue(found);
        f.getEventSubject().onNext(MainTypeEvent.create(RecommendMainType.FILTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void matchFilter() {
        FragmentActivity a = host(RecommendMatchFilterFragment.class, RecommendMatchFilterFragment.createArguments(new ArrayList<>(Arrays.asList("英超", "西甲")), new ArrayList<>(Arrays.asList("西甲"))));
        ListView lv = a.findViewById(R.id.recommend_match_filter_list);
        assertFalse(lv.isItemChecked(0));
        assertTrue(lv.isItemChecked(1));
        lv.setItemChecked(0, true);
        a.findViewById(R.id.recommend_match_filter_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList("英超", "西甲"), shadowOf(a).getResultIntent().getStringArrayListExtra(RecommendMatchFilterFragment.KEY_SELECTED_MATCH_NAMES));
    }

    @Test
    public void tabs() {
        LinearLayout l = new LinearLayout(RuntimeEnvironment.getApplication());
        CodeNamePair a = new CodeNamePair(1, "a"), b = new CodeNamePair(4, "b");
        List<Object> clicked = new ArrayList<>();
        CategoryTabs.setup(RuntimeEnvironment.getApplication(), l, Arrays.asList(a, b), a, CodeNamePair::getName, (v, o) -> clicked.add(o), o -> o == a);
        assertEquals(2, l.getChildCount());
        View b1 = l.getChildAt(0).findViewById(R.id.recommend_category_tab_button);
        View b2 = l.getChildAt(1).findViewById(R.id.recommend_category_tab_button);
        assertTrue(b1.isSelected());
        b2.performClick();
        assertTrue(b1.isSelected());
        assertTrue(clicked.isEmpty());
    }

    @Test
    public void recyclerHome() {
        FragmentActivity a = host(RecommendRecyclerFragment.class, null);
        System.out.println("finishing: " + a.isFinishing());
    }

    @Test
    public void hot() {
        FragmentActivity a = host(RecommendHotRankingFragment.class, RecommendHotRankingFragment.createArguments(RecommendLotteryType.Jczq));
        System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
