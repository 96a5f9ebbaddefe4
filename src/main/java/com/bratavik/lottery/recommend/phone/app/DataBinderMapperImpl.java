/*
 * Resolves layout resource ids to binding classes for the four layouts of this app module, and
 * lists the other modules' mappers for everything else. getDataBinder first turns a resource id
 * into a small local id through layoutIds. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the binding. getLayoutId does the reverse lookup, from
 * tag to resource id, through LayoutTags. The static tables are filled in class initializers and
 * only read afterwards.
 */
package com.bratavik.lottery.recommend.phone.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppMainFragmentBindingImpl;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppMainMainFragmentBindingImpl;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppRankingContentBindingImpl;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppRankingMainBindingImpl;
import com.ckkj.tuijian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must mean
     * that the layout is not in this table.
     */
    private static final int mainFragmentId = 1;

    private static final int mainMainFragmentId = 2;

    private static final int rankingContentId = 3;

    private static final int rankingMainId = 4;

    private static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.recommend_app_main_fragment, mainFragmentId);
        layoutIds.put(R.layout.recommend_app_main_main_fragment, mainMainFragmentId);
        layoutIds.put(R.layout.recommend_app_ranking_content, rankingContentId);
        layoutIds.put(R.layout.recommend_app_ranking_main, rankingMainId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout that is not in layoutIds gets 0, skips the whole block and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Without a tag the layout cannot be confirmed, so the method throws instead of
            // guessing a binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Example: for R.layout.recommend_app_main_fragment, layoutIds gives 1 and this
                // case runs. The view must then carry the tag
                // "layout/recommend_app_main_fragment_0". Any other tag, even one belonging to
                // another layout in this table, throws IllegalArgumentException.
                case mainFragmentId: {
                    if("layout/recommend_app_main_fragment_0".equals(tag)) {
                        return new RecommendAppMainFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recommend_app_main_fragment is invalid. Received: " + tag);
                }
                case mainMainFragmentId: {
                    if("layout/recommend_app_main_main_fragment_0".equals(tag)) {
                        return new RecommendAppMainMainFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recommend_app_main_main_fragment is invalid. Received: " + tag);
                }
                case rankingContentId: {
                    if("layout/recommend_app_ranking_content_0".equals(tag)) {
                        return new RecommendAppRankingContentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recommend_app_ranking_content is invalid. Received: " + tag);
                }
                case rankingMainId: {
                    if("layout/recommend_app_ranking_main_0".equals(tag)) {
                        return new RecommendAppRankingMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recommend_app_ranking_main is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout is not in layoutIds, because each known case above either
        // returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        // This overload takes the tag from the first view only.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is read, and so does any tag missing from
        // LayoutTags.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.layoutTagMap.get(tag);
        // A missing key gives null, which becomes 0 instead of failing on unboxing. Example:
        // "layout/recommend_app_ranking_main_0" returns R.layout.recommend_app_ranking_main.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0 and 1.
        return PropertyNames.propertyNameMap.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists eighteen mappers from the library, UI and feature modules, matching the initial
        // capacity of 18. A new instance of each is created on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.bratavik.android.ui.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.betting.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.betting.digit.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.betting.digit.general.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.betting.digit.quick.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.betting.sports.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.betting.sports.jc.rank.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.betting.sports.jj.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.betting.sports.tradition.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.core.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.guess.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.main.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.match.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.member.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.recommend.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.results.DataBinderMapperImpl());
        result.add(new com.bratavik.lottery.setting.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutTags {
        /**
         * Keys are the exact tag strings that getDataBinder compares against, so this table and
         * the case checks must change together when a layout is added or renamed.
         */
        static final HashMap<String, Integer> layoutTagMap = new HashMap<String, Integer>(4);

        static {
            layoutTagMap.put("layout/recommend_app_main_fragment_0", com.ckkj.tuijian.R.layout.recommend_app_main_fragment);
            layoutTagMap.put("layout/recommend_app_main_main_fragment_0", com.ckkj.tuijian.R.layout.recommend_app_main_main_fragment);
            layoutTagMap.put("layout/recommend_app_ranking_content_0", com.ckkj.tuijian.R.layout.recommend_app_ranking_content);
            layoutTagMap.put("layout/recommend_app_ranking_main_0", com.ckkj.tuijian.R.layout.recommend_app_ranking_main);
        }
    }

    private static class PropertyNames {
        static final SparseArray<String> propertyNameMap = new SparseArray<String>(3);

        static {
            propertyNameMap.put(0, "_all");
            propertyNameMap.put(1, "viewModel");
        }
    }
}
