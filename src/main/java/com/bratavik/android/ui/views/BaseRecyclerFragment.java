/*
 * Base for paged list screens. onViewCreated finds the RecyclerView and attaches the adapter, the
 * dividers and the LoadMoreHelper scroll listener. loadData queries page 1, and scrolling to the
 * end makes LoadMoreHelper query the next page. Each query builds a fresh request from
 * createRequest, tracks it through stateReference, reports its end through loadObserver and passes
 * each result to handleResult. handleResult replaces or appends rows and arms LoadMoreHelper for
 * the following page. Starting a new query unsubscribes the one before it.
 */
package com.bratavik.android.ui.views;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.defines.State;
import com.bratavik.android.ui.actions.ToastErrorAction;
import com.bratavik.android.ui.data.DataRequest;
import com.bratavik.android.ui.data.PagedData;
import com.bratavik.android.ui.models.DataPredicate;
import com.bratavik.android.ui.widgets.recycler.adapter.BaseAdapter;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;

import rx.Observer;
import rx.subscriptions.SerialSubscription;

/**
 * A list screen: the RecyclerView of its view (a bare one unless onCreateView gives a layout),
 * filled page by page from {@link #createRequest()}. R is the result of one load.
 */
public abstract class BaseRecyclerFragment<R> extends BaseUiFragment {

    /**
     * Created only on the first onViewCreated, so a re-created view reuses the same adapter and
     * its rows.
     */
    protected BaseAdapter adapter;

    protected final LoadMoreHelper loadMoreHelper = new LoadMoreHelper();

    /**
     * Sees every load; ends the list's loading ({@link #onLoadFinished()}) when a load ends.
     */
    protected final Observer<Object> loadObserver = new Observer<Object>() {
        @Override
        public void onNext(Object o) {
        }

        @Override
        public void onCompleted() {
            onLoadFinished();
        }

        @Override
        public void onError(Throwable e) {
            onLoadFinished();
        }
    };

    private final State.Reference stateReference = State.Reference.create();

    /**
     * Holds only the latest load; setting a new one unsubscribes the previous one, so a stale page
     * cannot arrive after a newer query has started.
     */
    private final SerialSubscription loadSubscription = new SerialSubscription();

    /**
     * Page of the last result received; set just before handleResult, which uses it to choose
     * between replacing and appending.
     */
    private int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSubscriptions(loadSubscription);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new RecyclerView(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps an adapter that already exists, whether from an earlier view or set by a subclass.
        if (adapter == null) {
            adapter = createAdapter();
        }
        // Depth-first search, so the first RecyclerView in the layout is used; the layout must
        // contain one, or the next line throws.
        RecyclerView recyclerView = findRecyclerView(view);
        recyclerView.setLayoutManager(onCreateLayoutManager());
        Drawable divider = createDivider();
        if (divider != null) {
            DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            decoration.setDrawable(divider);
            recyclerView.addItemDecoration(decoration);
        }
        Drawable fullDivider = getFullDividerDrawable();
        if (fullDivider != null) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                    // The view of the adapter's last item; when it is not laid out, for example
                    // scrolled off screen, the lookup gives null and nothing is drawn.
                    View last = parent.getLayoutManager().findViewByPosition(state.getItemCount() - 1);
                    if (last != null) {
                        // Adds the translation so the divider follows the row during item
                        // animations.
                        int top = last.getBottom() + Math.round(last.getTranslationY());
                        fullDivider.setBounds(0, top, parent.getWidth(), top + fullDivider.getIntrinsicHeight());
                        fullDivider.draw(canvas);
                    }
                }
            });
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreHelper);
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected abstract BaseAdapter createAdapter();

    /**
     * The request for the list's pages; a subclass that loads in {@link #requestData()} itself
     * needs none.
     */
    protected DataRequest<? extends R> createRequest() {
        return null;
    }

    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Drawn between rows; none when null.
     */
    protected Drawable createDivider() {
        return null;
    }

    /**
     * A full-width divider drawn under the last row, over the row divider; none when null.
     */
    protected Drawable getFullDividerDrawable() {
        return null;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public State.Reference getStateReference() {
        return stateReference;
    }

    /**
     * Loads the first page and replaces the list with it.
     */
    public void loadData() {
        requestData();
    }

    /**
     * Pull-to-refresh hook; reloads the list.
     */
    protected void onRefresh() {
        loadData();
    }

    protected void requestData() {
        onQueryData(new DataPredicate(1));
    }

    protected void onLoadMore() {
        onQueryMoreData(loadMoreHelper.next);
    }

    protected void onQueryData(DataPredicate predicate) {
        query(predicate);
    }

    protected void onQueryMoreData(DataPredicate predicate) {
        query(predicate);
    }

    private void query(DataPredicate predicate) {
        // Every query that reaches here needs a request from createRequest.
        DataRequest<? extends R> request = createRequest();
        request.setPageNo(predicate.getPageNo());
        // Order matters: the state operator marks LOADING at subscription and READY or FAILED at
        // the end, loadObserver then calls onLoadFinished, and only after that does the result
        // reach handleResult or the error become a toast.
        loadSubscription.set(request.asBodyObservable()
                .lift(stateReference.<R>operator())
                .doOnEach(loadObserver)
                .subscribe(result -> {
                    // Recorded only when a result arrives, so a failed page-2 load leaves the page
                    // number at 1.
                    pageNo = predicate.getPageNo();
                    handleResult(result);
                }, ToastErrorAction.create(getActivity())));
    }

    /**
     * Shows a loaded page: the first page replaces the rows, a later one is added after them.
     */
    @SuppressWarnings("unchecked")
    protected void handleResult(R result) {
        // Results that are not PagedData are left for subclasses that override this.
        if (result instanceof PagedData) {
            PagedData<?> page = (PagedData<?>) result;
            if (pageNo == 1) {
                ((RecyclerAdapter) adapter).setItems(page.getRecords());
            } else {
                ((RecyclerAdapter) adapter).addItems(page.getRecords());
            }
            // Arms the scroll listener with the next page: once page 2 arrives with more to come,
            // reaching the end queries page 3.
            loadMoreHelper.setHasMore(page.isHasMore(), new DataPredicate(pageNo + 1));
        }
    }

    /**
     * Called when a load of the list ends, with or without success.
     */
    protected void onLoadFinished() {
    }

    public void notifyDataChanged() {
        // The adapter is created in onViewCreated, so call this only after that.
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for the next page when the list is scrolled to its end while there is more.
     */
    public class LoadMoreHelper extends RecyclerView.OnScrollListener {

        private boolean hasMore;

        /**
         * Query for the page after the last one shown; null until the first PagedData result.
         */
        private DataPredicate next;

        /**
         * @param next the query of the next page
         */
        public void setHasMore(boolean hasMore, DataPredicate next) {
            this.hasMore = hasMore;
            this.next = next;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false when the list cannot move further down, that is,
            // when its end is showing; isLoadMoreEnabled lets a subclass turn paging off.
            if (hasMore && isLoadMoreEnabled() && !recyclerView.canScrollVertically(1)) {
                // Cleared before loading so later scroll events do not start the same page again;
                // only the next handleResult sets it again, so scrolling does not repeat a failed
                // load.
                hasMore = false;
                onLoadMore();
            }
        }
    }
}
