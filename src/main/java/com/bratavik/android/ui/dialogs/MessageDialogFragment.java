/*
 * Message dialog whose layout is built in code. DialogBuilder collects the message and each
 * button's id, text, boldness and colour into four parallel lists and stores them in the
 * fragment's argument Bundle. onCreateDialog reads them back and lays out the message above one
 * row of equal-width buttons. A click reports the button's id through deliverResult. Keeping
 * everything in arguments lets the fragment be re-created by the system and show the same dialog.
 */
package com.bratavik.android.ui.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.ui.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A message with a row of buttons. A click reaches the target fragment as a
 * {@link BaseDialogFragment.ConfirmDialogResult} carrying the button's id.
 */
public class MessageDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys written by DialogBuilder.build and read back in onCreateDialog.
     */
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_IDS = "ids";
    private static final String ARG_TEXTS = "texts";
    private static final String ARG_BOLD = "bold";
    private static final String ARG_COLORS = "colors";

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // 16 dp in pixels, used for the message and for each button; at density 2.0 this is 16 × 2
        // + 0.5 = 32.5, truncated to 32.
        int padding = DensityUtil.dip2px(getActivity(), 16);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(getActivity());
        message.setText(args.getString(ARG_MESSAGE));
        message.setPadding(padding, padding, padding, padding);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(getActivity());
        List<Integer> ids = args.getIntegerArrayList(ARG_IDS);
        List<String> texts = args.getStringArrayList(ARG_TEXTS);
        // Bundle has no method for a list of booleans, so the ArrayList is stored as a
        // Serializable and cast back here.
        List<Boolean> bold = (List<Boolean>) args.getSerializable(ARG_BOLD);
        List<Integer> colors = args.getIntegerArrayList(ARG_COLORS);
        // All four lists are read at the same index, so each needs one entry per button; addButton
        // keeps them the same length.
        for (int i = 0; i < ids.size(); i++) {
            // Read into a local because the lambda cannot capture the changing loop index.
            final int id = ids.get(i);
            TextView button = new TextView(getActivity());
            button.setText(texts.get(i));
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            // colors holds colour resource ids, not colour values, so each one is resolved here.
            button.setTextColor(ContextCompat.getColor(getActivity(), colors.get(i)));
            button.setTypeface(null, bold.get(i) ? Typeface.BOLD : Typeface.NORMAL);
            button.setOnClickListener(v -> deliverResult(new ConfirmDialogResult(id)));
            // Width 0 with weight 1 gives each button an equal share of the row; with three
            // buttons, each takes a third.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);

        // No title or builder buttons are set, so the view above is the dialog's whole content.
        return new AlertDialog.Builder(getActivity()).setView(root).create();
    }

    /**
     * Collects the dialog's content before the fragment exists; each addButton appends to all four
     * lists together.
     */
    public static class DialogBuilder {

        private String message;
        private final ArrayList<Integer> ids = new ArrayList<>();
        private final ArrayList<String> texts = new ArrayList<>();
        private final ArrayList<Boolean> bold = new ArrayList<>();
        private final ArrayList<Integer> colors = new ArrayList<>();

        public static DialogBuilder newBuilder() {
            return new DialogBuilder();
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Adds a button; buttons show left to right in the order added.
         *
         * @param buttonId id handed back in the click result
         * @param bold     whether the text is bold
         * @param colorRes colour resource of the text
         */
        public DialogBuilder addButton(int buttonId, String text, boolean bold, int colorRes) {
            this.ids.add(buttonId);
            this.texts.add(text);
            this.bold.add(bold);
            this.colors.add(colorRes);
            return this;
        }

        /**
         * Unless the caller sets a target fragment that is a DialogResultListener, a click only
         * closes the dialog.
         */
        public DialogFragment build() {
            Bundle args = new Bundle();
            args.putString(ARG_MESSAGE, message);
            args.putIntegerArrayList(ARG_IDS, ids);
            args.putStringArrayList(ARG_TEXTS, texts);
            args.putSerializable(ARG_BOLD, bold);
            args.putIntegerArrayList(ARG_COLORS, colors);
            MessageDialogFragment fragment = new MessageDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
