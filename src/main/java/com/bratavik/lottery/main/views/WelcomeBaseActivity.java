/*
 * Starts the basic data request in onCreate and opens the main screen through the LoginRoute
 * factory when the request ends, whichever way it ends. The subscription is held so that onDestroy
 * can drop it and no callback arrives after the activity is destroyed.
 */
package com.bratavik.lottery.main.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.lottery.core.AppContext;
import com.bratavik.lottery.core.requests.BasicDataRequest;
import com.bratavik.lottery.core.route.LoginRoute;

import rx.Subscription;

/**
 * Shows the app's logo while the basic data loads into AppContext, then opens the main screen.
 * A failed load opens it too, without basic data.
 */
public abstract class WelcomeBaseActivity extends AppCompatActivity {

    private Subscription loadSubscription;

    protected abstract int getLogoResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView logoView = new ImageView(this);
        logoView.setScaleType(ImageView.ScaleType.CENTER);
        logoView.setImageResource(getLogoResId());
        setContentView(logoView);

        // The body is stored in AppContext before openMain, so the main screen's getMainChannels
        // can read it.
        loadSubscription = BasicDataRequest.create()
                .asBodyObservable()
                .subscribe(data -> {
                    AppContext.getInstance().setBasicData(data);
                    openMain();
                }, error -> openMain());
    }

    private void openMain() {
        startActivity(IntentFactory.create(LoginRoute.class).createMain(null, null));
        // finish right after startActivity keeps this screen out of the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a load still in flight from reaching the subscriber after
        // destruction.
        loadSubscription.unsubscribe();
        super.onDestroy();
    }
}
