/*
 * Builds its view tree in code: a ListView, a centred empty text and an optional pinned header
 * stacked in a FrameLayout. loadData creates a fresh request and loads page 1. Near the end of the
 * list the scroll listener requests page pageNo + 1, and it rebinds the header to the group of the
 * first visible row. Results arrive on the main thread in onResultsLoaded, which grows the shared
 * items list and hands it to the Adapter. The Adapter forwards view creation and binding back to
 * the abstract methods. Only one load runs at a time, because each new load unsubscribes the
 * previous one.
 */
package com.bratavik.lottery.core.views;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.lottery.core.models.Group;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.core.widgets.adapters.GroupedListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Paged list of T (results R) shown in groups by getGroupTitle, with the current group's header
 * pinned above the list. Scrolling to the end loads the next page while the last one had more.
 */
public abstract class GroupedListFragment<VH extends GroupedListAdapter.ViewHolder<?>, T, R extends PagedResults<T>, G>
        extends BaseFragment {

    /**
     * Every record loaded across pages; it is cleared only when page 1 arrives and is handed to
     * the adapter as the same list each time.
     */
    private final List<T> items = new ArrayList<>();
    private ListView listView;
    private TextView emptyView;
    private View headerView;
    private Adapter adapter;
    /**
     * Created by loadData and reused for later pages, so load must not run before loadData has set
     * it.
     */
    private BasePagingLotteryRequest<R, ?> request;
    private Subscription loadSubscription;
    /**
     * Page number of the last successful load; the next scroll load asks for pageNo + 1.
     */
    private int pageNo;
    private boolean hasMore;
    /**
     * Stops the scroll listener from starting a second next-page load while one is running.
     */
    private boolean loading;

    /**
     * 分组标题，标题相同的项在同一组
     */
    public abstract G getGroupTitle(T item);

    /**
     * 固定在列表上方的当前分组标题视图
     */
    public abstract View createHeaderView();

    public abstract void bindHeaderView(View headerView, int groupIndex);

    public abstract GroupViewHolder<View> createGroupViewHolder(ViewGroup parent);

    public abstract void bindGroupItem(GroupViewHolder<View> vh, Group group, int groupIndex, boolean checked);

    public abstract VH createViewHolder(ViewGroup parent);

    public abstract void bindMatchItem(VH vh, T item, int groupIndex, int matchIndex, boolean checked);

    /**
     * 列表请求，每次从第一页加载时重新创建
     */
    protected abstract BasePagingLotteryRequest<R, ?> createMatchRequest();

    /**
     * Returning null leaves the empty view without text.
     */
    protected CharSequence getEmptyText() {
        return null;
    }

    /**
     * 页面创建后是否自动加载；为 false 时由 loadData() 开始加载
     */
    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        listView = new ListView(inflater.getContext());
        adapter = new Adapter();
        listView.setAdapter(adapter);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        emptyView = new TextView(inflater.getContext());
        emptyView.setText(getEmptyText());
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        headerView = createHeaderView();
        if (headerView != null) {
            // Hidden until the first non-empty page arrives, so a header is never shown over an
            // empty list.
            headerView.setVisibility(View.GONE);
            root.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount > 0 means getGroupIndex is never asked about an empty list.
                if (headerView != null && totalItemCount > 0) {
                    bindHeaderView(headerView, adapter.getGroupIndex(firstVisibleItem));
                }
                // Loads the next page once the last row is visible, e.g. first row 15 with 6
                // visible of 20 rows gives 21 >= 20; hasMore is false until a page arrives, so
                // this never fires before loadData.
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    load(pageNo + 1);
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAutoLoad()) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing drops any pending reply, so onResultsLoaded never runs against a destroyed
        // view; loading is reset so the next view can load again.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loading = false;
        super.onDestroyView();
    }

    public Group getGroup(int groupIndex) {
        return adapter.getGroup(groupIndex);
    }

    /**
     * 从第一页重新加载，替换当前列表
     */
    public void loadData() {
        // A new request on every reload, so page state from an earlier run does not carry over.
        request = createMatchRequest();
        load(1);
    }

    private void load(int page) {
        if (loadSubscription != null) {
            // Cancelling the earlier load lets a page 1 reload win over a next-page load still in
            // flight.
            loadSubscription.unsubscribe();
        }
        loading = true;
        request.setPageNo(page);
        loadSubscription = request.asBodyObservable().subscribe(results -> {
            loading = false;
            // Set before onResultsLoaded, because pageNo decides whether the list is replaced or
            // appended.
            pageNo = page;
            onResultsLoaded(results);
        }, e -> {
            loading = false;
            showToast(e.getMessage());
        });
    }

    /**
     * Shows a loaded page: the first page replaces the list, later pages are appended.
     */
    protected void onResultsLoaded(R results) {
        if (pageNo == 1) {
            items.clear();
        }
        // Null records count as an empty page, so hasMore and the empty view still update.
        if (results.getRecords() != null) {
            items.addAll(results.getRecords());
        }
        hasMore = results.isHasMore();
        // Titles are turned into strings with String.valueOf, so a null title becomes the text
        // null.
        adapter.setItems(items, item -> String.valueOf(getGroupTitle(item)));
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        if (headerView != null) {
            headerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            if (!items.isEmpty()) {
                // Rebinds the header for the row now at the top, since the groups under it may
                // have changed.
                bindHeaderView(headerView, adapter.getGroupIndex(listView.getFirstVisiblePosition()));
            }
        }
    }

    /**
     * Bridges GroupedListAdapter's hooks to the fragment's abstract methods, so subclasses never
     * touch the adapter directly.
     */
    private class Adapter extends GroupedListAdapter<T, GroupViewHolder<View>, VH> {

        @Override
        protected GroupViewHolder<View> createGroupViewHolder(ViewGroup parent) {
            return GroupedListFragment.this.createGroupViewHolder(parent);
        }

        @Override
        protected void bindGroup(GroupViewHolder<View> vh, Group group, int groupIndex, boolean checked) {
            bindGroupItem(vh, group, groupIndex, checked);
        }

        @Override
        protected VH createItemViewHolder(ViewGroup parent) {
            return createViewHolder(parent);
        }

        @Override
        protected void bindItem(VH vh, T item, int groupIndex, int itemIndex, boolean checked) {
            bindMatchItem(vh, item, groupIndex, itemIndex, checked);
        }
    }

    public static class GroupViewHolder<V extends View> extends GroupedListAdapter.ViewHolder<V> {
        private final TextView titleView;

        /**
         * Private, so create is the only way to build one, and it fixes the view type to View.
         */
        private GroupViewHolder(V itemView, TextView titleView) {
            super(itemView);
            this.titleView = titleView;
        }

        public static GroupViewHolder<View> create(View itemView, TextView titleView) {
            return new GroupViewHolder<>(itemView, titleView);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
