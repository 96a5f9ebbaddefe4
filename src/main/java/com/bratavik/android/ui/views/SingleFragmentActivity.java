/*
 * Hosts any fragment class named in its intent: it creates the fragment once, puts it in the
 * content area, then builds a custom action bar row. The row holds an optional left view, the
 * title taking the free width, and an optional right view. The fragment supplies the side views
 * when it implements ActionBarProvider.
 */
package com.bratavik.android.ui.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.appcompat.R;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.core.utils.AppUtil;
import com.bratavik.android.ui.interfaces.ActionBarProvider;

/**
 * Screen that hosts one fragment under a header bar with the title and, when the fragment is an
 * {@link ActionBarProvider}, its left and right views.
 */
public class SingleFragmentActivity extends AppCompatActivity {

    private static final String EXTRA_TITLE = "SingleFragmentActivity.TITLE";
    private static final String EXTRA_FRAGMENT = "SingleFragmentActivity.FRAGMENT";
    private static final String EXTRA_ARGUMENTS = "SingleFragmentActivity.ARGUMENTS";

    /**
     * Built from the application context so any caller can make it. The class is stored by name
     * and later created by Fragment.instantiate, which needs a public no-argument constructor.
     */
    public static Intent createIntent(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        return new Intent(AppUtil.getContext(), SingleFragmentActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FRAGMENT, fragmentClass.getName())
                .putExtra(EXTRA_ARGUMENTS, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window and its action bar use this theme; showHeader
        // relies on that action bar being present.
        setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);

        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // made only on a first start.
        if (fragment == null) {
            fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            // commitNow adds the fragment synchronously, before the header is built.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        showHeader(fragment);
    }

    private void showHeader(Fragment fragment) {
        ActionBar actionBar = getSupportActionBar();
        // The themed context gives the header views the action bar's styling.
        Context context = actionBar.getThemedContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);

        ActionBarProvider provider = fragment instanceof ActionBarProvider ? (ActionBarProvider) fragment : null;
        View left = provider != null ? provider.createLeftView(context) : null;
        View right = provider != null ? provider.createRightView(context) : null;
        if (left != null) {
            bar.addView(left);
        }
        TextView title = new TextView(context);
        TextViewCompat.setTextAppearance(title, R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // A width of 0 with weight 1 lets the title fill whatever space the side views leave.
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (right != null) {
            bar.addView(right);
        }

        // The built-in title is hidden because the custom row shows it instead.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(bar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
    }
}
