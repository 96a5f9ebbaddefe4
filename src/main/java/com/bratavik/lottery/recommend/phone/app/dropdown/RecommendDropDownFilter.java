/*
 * Builds a drop-down popup: two grids of choices above a dimmed mask, where tapping the mask
 * closes the popup. createDropDownPopup stacks the filter view and the mask, and createFilterView
 * inflates the layout and gives each grid its own FilterItemAdapter. Both adapters get the same
 * lists, and filterType decides whether a grid shows the integer ids (labelled through
 * RecommendAppType) or the plain names. Each adapter holds its own copy of the selected id and
 * name and reports a tap through the shared Action2 callback. Because the copies are separate, a
 * choice made in one grid is not seen by the other adapter.
 */
package com.bratavik.lottery.recommend.phone.app.dropdown;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratavik.lottery.recommend.defines.RecommendAppType;
import com.bratavik.lottery.recommend.phone.app.defines.RecommendAppFilterType;
import com.ckkj.tuijian.R;

import java.util.ArrayList;

import rx.functions.Action2;

/**
 * 下拉筛选弹窗，上方为筛选内容，下方为半透明遮罩，点击遮罩关闭弹窗
 */
public class RecommendDropDownFilter {

    /**
     * Returns a popup that has not been shown; the caller shows it. The callback gets (id, null)
     * from the id grid and (that adapter's selectedId, name) from the name grid.
     */
    public static PopupWindow createDropDownPopup(Context context, int spanCount, ArrayList<Integer> defaultItems,
                                                  Integer selectedId, ArrayList<String> matchItems, String selectedName,
                                                  Action2<Integer, String> action) {

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        // The filter view spans the full width and only takes the height its content needs, so the
        // mask below gets the rest.
        layout.addView(createFilterView(context, layout, spanCount, defaultItems, selectedId, matchItems, selectedName, action), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View mask = new View(context);
        mask.setBackgroundDrawable(new ColorDrawable(0x6A000000));
        // A zero height with weight 1 makes the mask fill whatever vertical space the layout has
        // left after the filter view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        params.weight = 1;
        layout.addView(mask, params);

        // The last argument makes the popup focusable, so it takes key and touch focus while it is
        // showing.
        PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // PopupWindow needs a background drawable on older platform versions before outside
        // touches can dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        mask.setOnClickListener(v -> dismissOnOutsideClick(window, v));

        return window;
    }

    /**
     * The isShowing check keeps a repeated mask click from calling dismiss on a popup that is
     * already closed.
     */
    private static void dismissOnOutsideClick(PopupWindow window, View v) {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * Inflates the two-section filter layout, sets the section labels from RecommendAppFilterType,
     * and attaches one grid adapter to each section.
     */
    private static View createFilterView(Context context, ViewGroup root, int spanCount, ArrayList<Integer> defaultItems,
                                         Integer selectedId, ArrayList<String> matchItems, String selectedName,
                                         Action2<Integer, String> action) {

        View view = LayoutInflater.from(context).inflate(R.layout.recommend_app_drop_down_filter, root, false);

        ((TextView) view.findViewById(R.id.recommend_app_drop_down_default)).setText(RecommendAppFilterType.DEFAULT.getName());
        ((TextView) view.findViewById(R.id.recommend_app_drop_down_match)).setText(RecommendAppFilterType.MATCH.getName());

        RecyclerView defaultRecyclerView = (RecyclerView) view.findViewById(R.id.recommend_app_drop_down_default_content);
        RecyclerView matchRecyclerView = (RecyclerView) view.findViewById(R.id.recommend_app_drop_down_match_content);

        // spanCount is the column count and must be at least 1, since GridLayoutManager
        // rejects a smaller span count.
        defaultRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
        // Only the last argument differs between the two adapters. It decides which list the
        // adapter counts, binds and reports.
        defaultRecyclerView.setAdapter(new FilterItemAdapter(context, defaultItems, selectedId, matchItems, selectedName,
                action, RecommendAppFilterType.DEFAULT.getId()));

        matchRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
        matchRecyclerView.setAdapter(new FilterItemAdapter(context, defaultItems, selectedId, matchItems, selectedName,
                action, RecommendAppFilterType.MATCH.getId()));

        return view;
    }

    /**
     * One grid of checkable items. In DEFAULT mode it shows items through RecommendAppType; in any
     * other mode it shows names. Taps change this adapter's own selection and call the listener.
     */
    private static class FilterItemAdapter extends RecyclerView.Adapter {

        private Context context;
        private ArrayList<Integer> items;
        private ArrayList<String> names;
        private int filterType;
        private Action2<Integer, String> listener;

        /**
         * These start as the caller's initial selection and are changed only by taps inside this
         * adapter.
         */
        private String selectedName;
        private Integer selectedId;

        private FilterItemAdapter(Context context, ArrayList<Integer> items, Integer selectedId, ArrayList<String> names,
                                  String selectedName, Action2<Integer, String> listener, int filterType) {
            this.items = items;
            this.selectedId = selectedId;
            this.names = names;
            this.selectedName = selectedName;
            this.listener = listener;
            this.filterType = filterType;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((FilterItemHolder) holder, position);
        }

        /**
         * A null list counts as zero items, so that grid stays empty instead of failing.
         */
        @Override
        public int getItemCount() {
            if (this.filterType == RecommendAppFilterType.DEFAULT.getId()) {
                return this.items != null ? this.items.size() : 0;
            }
            return this.names != null ? this.names.size() : 0;
        }

        public FilterItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.core_dialog_optional_item, parent, false);
            return new FilterItemHolder(view);
        }

        /**
         * The checked state is recomputed on every bind by comparing with the stored selection.
         * Integer ids are compared with equals, not by reference, so boxed values such as 200 and
         * 200 still match.
         */
        public void bindItemHolder(final FilterItemHolder holder, final int position) {
            if (this.filterType == RecommendAppFilterType.DEFAULT.getId()) {
                holder.getTextView().setText(RecommendAppType.getRecommendType(this.items.get(position)).getName());
                holder.getTextView().setChecked(selectedId != null && selectedId.equals(this.items.get(position)));

                // The lambda captures the position at bind time. Each click handler reads the list
                // at that position.
                holder.getTextView().setOnClickListener(v -> {
                    onDefaultItemClick(position, v);
                });
            } else {
                holder.getTextView().setText(this.names.get(position));
                holder.getTextView().setChecked(selectedName != null && selectedName.equals(this.names.get(position)));

                holder.getTextView().setOnClickListener(v -> {
                    onMatchItemClick(position, v);
                });
            }
        }

        /**
         * Marks the tapped view at once, then stores the id and rebinds all rows so the previously
         * checked row is cleared. The listener gets a null name.
         */
        private void onDefaultItemClick(int position, View v) {
            CheckedTextView textView = (CheckedTextView) v;
            textView.setChecked(true);
            this.selectedId = this.items.get(position);
            notifyDataSetChanged();
            this.listener.call(this.selectedId, null);
        }

        /**
         * The listener gets this adapter's selectedId, which only the id grid's own adapter ever
         * changes. Here it is still the id the popup was built with.
         */
        private void onMatchItemClick(int position, View v) {
            CheckedTextView textView = (CheckedTextView) v;
            textView.setChecked(true);
            this.selectedName = this.names.get(position);
            notifyDataSetChanged();
            this.listener.call(this.selectedId, this.selectedName);
        }
    }

    /**
     * The item layout's root view must itself be a CheckedTextView, because the constructor casts
     * the whole item view to one.
     */
    private static class FilterItemHolder extends RecyclerView.ViewHolder {

        private CheckedTextView textView;

        private FilterItemHolder(View itemView) {
            super(itemView);
            this.textView = (CheckedTextView) itemView;
        }

        private CheckedTextView getTextView() {
            return textView;
        }
    }

}
