/*
 * Single-choice dialog over KeyValueInfo options. create puts the direction, optional title,
 * options and current choice into a Bundle, build attaches it to a new SortFilterDialogFragment,
 * and onCreateDialog rebuilds the view from those arguments. Each option is a centred row. Tapping
 * a row hands a SortFilterResult for that option to the target fragment through deliverResult and
 * closes the dialog.
 */
package com.bratavik.android.ui.dialogs.filter;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.ui.defines.DirectionType;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-choice list of options. The pick reaches the target fragment as a
 * {@link SortFilterResult}.
 */
public final class SortFilterDialogs {

    /**
     * Argument keys written by Builder and read back by SortFilterDialogFragment.
     */
    private static final String ARG_DIRECTION = "direction";
    private static final String ARG_TITLE = "title";
    private static final String ARG_OPTIONS = "options";
    private static final String ARG_SELECTED = "selected";

    private SortFilterDialogs() {
    }

    /**
     * @param title    shown above the options, none when null
     * @param selected the option shown as current, matched by key
     */
    public static Builder create(DirectionType direction, String title, List<KeyValueInfo> options, KeyValueInfo selected) {
        return new Builder(direction, title, options, selected);
    }

    public static class Builder {

        private final Bundle args = new Bundle();

        Builder(DirectionType direction, String title, List<KeyValueInfo> options, KeyValueInfo selected) {
            args.putSerializable(ARG_DIRECTION, direction);
            args.putString(ARG_TITLE, title);
            // Copied into an ArrayList because a List need not be Serializable while ArrayList is;
            // options must not be null, or the copy throws.
            args.putSerializable(ARG_OPTIONS, new ArrayList<>(options));
            // May be null, in which case no option is highlighted.
            args.putSerializable(ARG_SELECTED, selected);
        }

        public DialogFragment build() {
            SortFilterDialogFragment fragment = new SortFilterDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static class SortFilterDialogFragment extends BaseDialogFragment {

        @Override
        @SuppressWarnings("unchecked")
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            List<KeyValueInfo> options = (List<KeyValueInfo>) getArguments().getSerializable(ARG_OPTIONS);
            KeyValueInfo selected = (KeyValueInfo) getArguments().getSerializable(ARG_SELECTED);
            String title = getArguments().getString(ARG_TITLE);
            int padding = DensityUtil.dip2px(getActivity(), 16);

            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            if (title != null) {
                TextView titleView = new TextView(getActivity());
                titleView.setText(title);
                titleView.setPadding(padding, padding, padding, padding);
                root.addView(titleView);
            }
            for (KeyValueInfo option : options) {
                // Options are matched by key equality, not identity, so a selection made
                // separately with an equal key still counts; when a selection is given, every
                // option needs a non-null key.
                boolean current = selected != null && option.getKey().equals(selected.getKey());
                TextView item = new TextView(getActivity());
                item.setText(option.getValue());
                item.setGravity(Gravity.CENTER);
                item.setPadding(padding, padding, padding, padding);
                // The current option is drawn red and the others dark grey.
                item.setTextColor(current ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x33, 0x33, 0x33));
                // The lambda captures this iteration's option, so each row reports its own choice.
                item.setOnClickListener(v -> deliverResult(new SortFilterResult(option)));
                root.addView(item);
            }

            Dialog dialog = new Dialog(getActivity());
            // The title feature must be removed before setContentView, leaving only the list in
            // the window.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            // Comparing by identity works because an enum value stays the same instance after
            // deserialization; any other direction keeps the dialog's default placement.
            if (DirectionType.Bottom == getArguments().getSerializable(ARG_DIRECTION)) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                // Full width and only as tall as the options, pinned to the bottom edge.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
