/*
 * Stacks a spinner, a message and a reload button in a centred column and recomputes their
 * visibility and text in update, which runs at construction, on every setState and whenever
 * errorMessage changes. Only State.FAILED shows the button and an error text; any other state,
 * including the null held before the first setState, shows the spinner with the loading text.
 * Reload clicks go to the Action0 from setOnReloadListener.
 */
package com.bratavik.lottery.core.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratavik.android.core.defines.State;
import com.bratavik.android.ui.binding.observable.ObservableValue;
import com.bratavik.lottery.core.R;

import rx.functions.Action0;

/**
 * 页面加载状态：加载中显示进度，失败时显示错误信息和重新加载按钮
 */
public class StateView extends LinearLayout {

    /**
     * 失败时显示的信息
     */
    public final ObservableValue<String> errorMessage = new ObservableValue<>();

    private final ProgressBar progressBar;
    private final TextView messageView;
    private final Button reloadButton;
    private Action0 reloadListener;
    private State state;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.core_state_text));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reloadButton = new Button(context);
        reloadButton.setText(R.string.core_state_reload);
        // A click with no listener set does nothing.
        reloadButton.setOnClickListener(v -> {
            if (reloadListener != null) {
                reloadListener.call();
            }
        });
        addView(reloadButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Lets a new error text appear on a failed view without another setState; while not failed
        // the change is not visible.
        errorMessage.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                update();
            }
        });
        // Brings the view to its loading look before any state is set.
        update();
    }

    public void setOnReloadListener(Action0 reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setState(State state) {
        this.state = state;
        update();
    }

    private void update() {
        boolean failed = state == State.FAILED;
        progressBar.setVisibility(failed ? GONE : VISIBLE);
        reloadButton.setVisibility(failed ? VISIBLE : GONE);
        if (!failed) {
            messageView.setText(R.string.core_state_loading);
        } else if (TextUtils.isEmpty(errorMessage.get())) {
            messageView.setText(R.string.core_state_failed);
        } else {
            messageView.setText(errorMessage.get());
        }
    }
}
