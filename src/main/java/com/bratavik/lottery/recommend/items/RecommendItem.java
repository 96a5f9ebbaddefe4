/*
 * Binds one recommendation record into its row. Each text view hides when its text is empty, so
 * the layout collapses around missing parts. The unlock button shows only for an item that has a
 * diamond price and is not paid. Both callbacks receive the position given at construction.
 */
package com.bratavik.lottery.recommend.items;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerItem;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;

import rx.functions.Action2;

/**
 * A recommendation row: expert, record, title, match, content once visible and the view price.
 * A tap calls click with (item, position); the unlock button, shown for a locked item that
 * costs diamonds, calls unlock with (recommend id, position).
 */
public class RecommendItem implements RecyclerItem {
    private final RecommendRecordsItem item;
    private final Integer position;
    private final Action2<RecommendRecordsItem, Integer> click;
    private final Action2<Integer, Integer> unlock;

    public RecommendItem(Fragment fragment, RecommendLotteryType lotteryType, RecommendRecordsItem item, Integer position,
                         Action2<RecommendRecordsItem, Integer> click, Action2<Integer, Integer> unlock) {
        this.item = item;
        this.position = position;
        this.click = click;
        this.unlock = unlock;
    }

    @Override
    public void bind(View itemView) {
        // The recommendation info must be non-null, because its title, versus text and id are read
        // without a check.
        RecommendRecordsItem.RecommendInfo info = item.getRecommendInfo();
        // A missing poster gives a null name, which setText then hides.
        setText(itemView, R.id.recommend_item_poster, item.getPoster() != null ? item.getPoster().getNickName() : null);
        setText(itemView, R.id.recommend_item_record, item.getLastTenStatusText());
        setText(itemView, R.id.recommend_item_title, info.getTitleText());
        setText(itemView, R.id.recommend_item_match, info.getVersusText());
        setText(itemView, R.id.recommend_item_content, item.getRecommendText());
        setText(itemView, R.id.recommend_item_date, item.getPublishDateText());
        setText(itemView, R.id.recommend_item_view, item.getViewText());

        View unlockView = itemView.findViewById(R.id.recommend_item_unlock);
        // An item is locked when it has a positive diamond price and a paid flag that is not TRUE.
        // For example, 5 diamonds with a null flag is locked, while 0 or null diamonds is never
        // locked, whatever the flag says.
        boolean locked = item.getPayDiamond() != null && item.getPayDiamond() > 0 && !Boolean.TRUE.equals(item.getIsPaid());
        unlockView.setVisibility(locked ? View.VISIBLE : View.GONE);
        // The listener is set even while the button is gone, and it sends the id from the
        // recommendation info rather than from the record, together with the row position.
        unlockView.setOnClickListener(v -> unlock.call(info.getId(), position));
        // A tap anywhere else on the row sends the whole record, leaving the choice between paying
        // and opening to the caller.
        itemView.setOnClickListener(v -> click.call(item, position));
    }

    /**
     * An empty text hides its view.
     */
    private static void setText(View itemView, int id, String text) {
        TextView textView = (TextView) itemView.findViewById(id);
        textView.setText(text);
        // Visibility is set again on every bind, so a recycled row that had text and now gets null
        // hides that view again.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
