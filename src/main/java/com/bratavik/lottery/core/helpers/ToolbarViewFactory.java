/*
 * Builds toolbar pieces: a TextView that acts as a drop-down menu over KeyValueInfo items, a text
 * back button, and a transparent image button. The menu keeps no state of its own; the items list,
 * the TextView and the callback are captured by the click listeners, so the list passed in must
 * not change while the menu is in use.
 */
package com.bratavik.lottery.core.helpers;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.lottery.core.R;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class ToolbarViewFactory {

    /**
     * Makes menuView a drop-down menu: it shows the selected item's value and, when tapped,
     * lists all items; a pick shows that item and is passed to action.
     */
    public static void setupMenu(TextView menuView, List<KeyValueInfo> items, Object selected, Action1<KeyValueInfo> action) {
        // The loop does not stop at a match, so with duplicate keys the last match's value is
        // shown; with no match the current text is left as it is.
        for (KeyValueInfo item : items) {
            if (item.getKey().equals(selected)) {
                menuView.setText(item.getValue());
            }
        }
        menuView.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
            for (int i = 0; i < items.size(); i++) {
                // Each menu item's id is its list index, e.g. the third item gets id 2, which is
                // how the click listener finds the item again in items.
                popupMenu.getMenu().add(0, i, i, items.get(i).getValue());
            }
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                KeyValueInfo item = items.get(menuItem.getItemId());
                menuView.setText(item.getValue());
                action.call(item);
                // Returning true marks the click as handled, so it is not passed on.
                return true;
            });
            popupMenu.show();
        });
    }

    public static View createBackButton(Context context, Action0 action) {
        TextView button = new TextView(context);
        button.setText(R.string.core_back);
        // One dimension pads all four sides equally.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.core_toolbar_button_padding);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> action.call());
        return button;
    }

    /**
     * 图片按钮，图片由调用方设置
     */
    public static View createImageButton(Context context) {
        ImageButton button = new ImageButton(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }
}
