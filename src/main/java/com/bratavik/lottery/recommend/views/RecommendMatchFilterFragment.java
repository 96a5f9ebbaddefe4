/*
 * Shows the league names from its arguments as a multiple-choice ListView and pre-checks the ones
 * passed as already selected. On confirm it hands the checked names to the hosting activity as its
 * result and then calls finish. Both lists come only from the arguments, so the checks are rebuilt
 * from them each time the view is created.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;

import java.util.ArrayList;

/**
 * Multi-select of league names. Confirming returns RESULT_OK with the checked names under
 * KEY_SELECTED_MATCH_NAMES. With no earlier selection every name starts checked.
 */
public class RecommendMatchFilterFragment extends BaseFragment {

    public static final String KEY_SELECTED_MATCH_NAMES = "KEY_SELECTED_MATCH_NAMES";

    private static final String KEY_MATCH_NAMES = "KEY_MATCH_NAMES";

    private ArrayList<String> matchNames;
    /**
     * Null means no earlier selection and checks every name; an empty list checks none.
     */
    private ArrayList<String> selectedMatchNames;

    public static Bundle createArguments(ArrayList<String> matchNames, ArrayList<String> selectedMatchNames) {
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_MATCH_NAMES, matchNames);
        args.putStringArrayList(KEY_SELECTED_MATCH_NAMES, selectedMatchNames);
        return args;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        matchNames = arguments.getStringArrayList(KEY_MATCH_NAMES);
        selectedMatchNames = arguments.getStringArrayList(KEY_SELECTED_MATCH_NAMES);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recommend_match_filter_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.recommend_match_filter_list);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, matchNames));
        for (int i = 0; i < matchNames.size(); i++) {
            // For names [A, B, C] and selection [B], only position 1 is checked; with a null
            // selection all three are.
            listView.setItemChecked(i, selectedMatchNames == null || selectedMatchNames.contains(matchNames.get(i)));
        }
        view.findViewById(R.id.recommend_match_filter_confirm).setOnClickListener(v -> confirm(listView));
    }

    private void confirm(ListView listView) {
        ArrayList<String> selected = new ArrayList<>();
        // Positions never checked read as false, so the loop visits every name by index and keeps
        // the order of matchNames.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < matchNames.size(); i++) {
            if (checked.get(i)) {
                selected.add(matchNames.get(i));
            }
        }
        // The result uses the same key as the argument for the earlier selection, so a caller can
        // pass the returned list straight back in as the next selection.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_MATCH_NAMES, selected));
        finish();
    }
}
