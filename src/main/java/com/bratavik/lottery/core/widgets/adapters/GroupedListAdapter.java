/*
 * setItems buckets the items by the title groupTitle gives each one, then flattens the buckets
 * into rows, a group row followed by that group's items; every other method maps a list position
 * back to its group and item through that rows list. Subclasses create and bind the two kinds of
 * row holder, and getView reuses a convert view through the holder in its tag. For example, items
 * A1, B1, A2 grouped by letter give rows A, A1, A2, B, B1.
 */
package com.bratavik.lottery.core.widgets.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bratavik.lottery.core.models.Group;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * List adapter that shows items under group rows: each group row is followed by the items that
 * share its title, groups in the order their first item comes.
 */
public abstract class GroupedListAdapter<T, GVH extends GroupedListAdapter.ViewHolder<?>, VH extends GroupedListAdapter.ViewHolder<?>>
        extends BaseAdapter {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ITEM = 1;

    private final List<Group> groups = new ArrayList<>();
    /**
     * One entry per row: {group index, item index in the group or -1 for the group row}.
     */
    private final List<int[]> rows = new ArrayList<>();
    private final List<List<T>> groupItems = new ArrayList<>();

    protected abstract GVH createGroupViewHolder(ViewGroup parent);

    protected abstract void bindGroup(GVH vh, Group group, int groupIndex, boolean checked);

    protected abstract VH createItemViewHolder(ViewGroup parent);

    protected abstract void bindItem(VH vh, T item, int groupIndex, int itemIndex, boolean checked);

    public void setItems(List<T> items, Func1<T, String> groupTitle) {
        // Insertion order keeps groups in the order their first item appears; titles are compared
        // with equals, and null is a title of its own.
        Map<String, List<T>> grouped = new LinkedHashMap<>();
        for (T item : items) {
            String title = groupTitle.call(item);
            if (!grouped.containsKey(title)) {
                grouped.put(title, new ArrayList<>());
            }
            grouped.get(title).add(item);
        }
        // All three lists are rebuilt together so group indices stay in step across them.
        groups.clear();
        groupItems.clear();
        rows.clear();
        for (Map.Entry<String, List<T>> entry : grouped.entrySet()) {
            int groupIndex = groups.size();
            groups.add(new Group(entry.getKey()));
            groupItems.add(entry.getValue());
            rows.add(new int[]{groupIndex, -1});
            for (int i = 0; i < entry.getValue().size(); i++) {
                rows.add(new int[]{groupIndex, i});
            }
        }
        notifyDataSetChanged();
    }

    public Group getGroup(int groupIndex) {
        // An index out of range gives null instead of an exception.
        return groupIndex >= 0 && groupIndex < groups.size() ? groups.get(groupIndex) : null;
    }

    public int getGroupIndex(int position) {
        return rows.get(position)[0];
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        int[] row = rows.get(position);
        return row[1] < 0 ? groups.get(row[0]) : groupItems.get(row[0]).get(row[1]);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item across setItems.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] < 0 ? TYPE_GROUP : TYPE_ITEM;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] row = rows.get(position);
        // The parent must be a ListView; the checked state comes from its choice mode.
        boolean checked = ((ListView) parent).isItemChecked(position);
        if (row[1] < 0) {
            // A convert view comes back only for the same view type, so its tag holds a holder of
            // the right kind, set by tag on an earlier call.
            GVH vh = convertView == null ? createGroupViewHolder(parent) : (GVH) convertView.getTag();
            bindGroup(vh, groups.get(row[0]), row[0], checked);
            return tag(vh);
        }
        VH vh = convertView == null ? createItemViewHolder(parent) : (VH) convertView.getTag();
        bindItem(vh, groupItems.get(row[0]).get(row[1]), row[0], row[1], checked);
        return tag(vh);
    }

    private static View tag(ViewHolder<?> vh) {
        vh.getItemView().setTag(vh);
        return vh.getItemView();
    }

    /**
     * Holds a row view and the views looked up in it.
     */
    public static class ViewHolder<V extends View> {
        private final V itemView;

        public ViewHolder(V itemView) {
            this.itemView = itemView;
        }

        public V getItemView() {
            return itemView;
        }
    }
}
