/*
 * Looks up the layout name by id and rejects a root whose tag does not match that name. It then
 * picks the binding class by comparing the id with each registered layout in turn. Unknown ids
 * return null instead of throwing.
 */
package com.bratavik.lottery.recommend;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import com.bratavik.lottery.recommend.databinding.RankingMainBinding;
import com.bratavik.lottery.recommend.databinding.RecommendFollowMainBinding;
import com.bratavik.lottery.recommend.databinding.RecommendMainFragmentBinding;
import com.bratavik.lottery.recommend.databinding.RecommendMineBinding;
import com.bratavik.lottery.recommend.databinding.RecommendRankingListItemBinding;
import com.bratavik.lottery.recommend.databinding.RecommendRecyclerBinding;

/**
 * Builds the bindings of this module's binding layouts. A layout is known here by its id and
 * by its root tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseArray<String> layoutNames = new SparseArray<>();

    static {
        // The name must match the layout file name because it forms the expected root tag; binding
        // class names do not always follow it, e.g. recommend_mine_follow_main builds
        // RecommendFollowMainBinding.
        layoutNames.put(R.layout.recommend_main_fragment, "recommend_main_fragment");
        layoutNames.put(R.layout.recommend_mine, "recommend_mine");
        layoutNames.put(R.layout.recommend_mine_follow_main, "recommend_mine_follow_main");
        layoutNames.put(R.layout.recommend_ranking_main, "recommend_ranking_main");
        layoutNames.put(R.layout.recommend_recycler_main, "recommend_recycler_main");
        layoutNames.put(R.layout.recommend_ranking_list_item, "recommend_ranking_list_item");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String name = layoutNames.get(layoutId);
        if (name == null) {
            return null;
        }
        // Example: for recommend_ranking_main the root tag must equal
        // "layout/recommend_ranking_main_0"; a different or null tag throws.
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        if (layoutId == R.layout.recommend_main_fragment) {
            return new RecommendMainFragmentBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.recommend_mine) {
            return new RecommendMineBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.recommend_mine_follow_main) {
            return new RecommendFollowMainBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.recommend_ranking_main) {
            return new RankingMainBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.recommend_recycler_main) {
            return new RecommendRecyclerBinding(bindingComponent, view);
        }
        // Reached only by recommend_ranking_list_item, the one registered id left; a layout added
        // to layoutNames needs its own branch above, or it would get this binding.
        return new RecommendRankingListItemBinding(bindingComponent, view);
    }
}
