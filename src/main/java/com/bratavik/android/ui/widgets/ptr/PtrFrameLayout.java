/*
 * Turns a downward drag on the content into a refresh. onInterceptTouchEvent watches the gesture
 * and asks the RefreshHandler, then calls autoRefresh, which shows the header line and calls
 * onRefreshBegin. The handler later calls refreshComplete, which hides the header and stores the
 * time under the last-update key. The next header text reads that time back.
 */
package com.bratavik.android.ui.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratavik.android.ui.utils.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh frame around one content view (its first child). Pulling the content down starts
 * a refresh when the handler allows it; a header line shows while refreshing.
 */
public class PtrFrameLayout extends FrameLayout {

    private static final String PREFERENCES = "ptr_last_update";

    private final TextView header;

    /**
     * Minimum drag, in pixels, before a move counts as a pull.
     */
    private final int touchSlop;

    private RefreshHandler handler;

    /**
     * True from autoRefresh until refreshComplete; while it is set, no new refresh starts and the
     * frame keeps the touch events.
     */
    private boolean refreshing;

    private String lastUpdateTimeKey;

    private float downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setBackgroundColor(0xFFEEEEEE);
        header.setTextColor(0xFF666666);
        header.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation, so the content is child 0 and the 40 dp header lies on top of it
        // at the top edge.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 40), Gravity.TOP));
    }

    public void setPtrHandler(RefreshHandler handler) {
        this.handler = handler;
    }

    /**
     * Key under which the time of the last completed refresh is kept; the header shows it.
     */
    public void setLastUpdateTimeKey(String key) {
        this.lastUpdateTimeKey = key;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Starts a refresh without asking the handler's checkCanRefresh.
     */
    public void autoRefresh() {
        // A second call during a refresh does nothing, so onRefreshBegin runs once per refresh.
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setText(createHeaderText());
        header.setVisibility(VISIBLE);
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    public void refreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        if (lastUpdateTimeKey != null) {
            // The time is kept only when a key is set; apply writes it in the background.
            getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The drag distance is measured from where the finger went down.
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && handler != null
                && event.getY() - downY > touchSlop
                && handler.checkCanRefresh(this, getChildAt(0), header)) {
            // Example: with a slop of 8 px, a move from y 100 to 110 passes 10 > 8 and starts the
            // refresh. Returning true takes the rest of the gesture, and the content gets
            // ACTION_CANCEL.
            autoRefresh();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Takes the rest of the gesture that started the refresh.
        return refreshing || super.onTouchEvent(event);
    }

    private String createHeaderText() {
        long last = lastUpdateTimeKey == null ? 0
                : getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getLong(lastUpdateTimeKey, 0);
        // 0 means no refresh has completed under this key, so only the refreshing text shows.
        if (last == 0) {
            return "正在刷新…";
        }
        return "正在刷新…  上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last));
    }
}
