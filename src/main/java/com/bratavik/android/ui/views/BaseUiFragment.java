/*
 * Gives the app's fragments shared plumbing: state is read once in onCreate through restoreState,
 * and a per-activity PublishSubject lets the fragments of one screen exchange events. Streams
 * passed through bindToLifecycle end when onDestroyView or onDestroy emits DESTROY_VIEW or DESTROY
 * on the lifecycle subject, which happens before the call goes up. Subscriptions given to
 * addSubscriptions are all released in onDestroy. The startFragment methods open other fragments
 * in SingleFragmentActivity.
 */
package com.bratavik.android.ui.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.interfaces.ActionBarProvider;
import com.bratavik.android.ui.interfaces.DialogResultListener;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: state restore, the host activity's event channel, lifecycle-bound
 * subscriptions, toasts and opening other fragments as screens.
 */
public abstract class BaseUiFragment extends Fragment implements DialogResultListener, ActionBarProvider {

    /**
     * Shared by all fragments in the process, so no two fragments get the same code until the
     * counter passes the 16-bit range.
     */
    private static final AtomicInteger REQUEST_CODES = new AtomicInteger(1);

    /**
     * Weak keys drop an activity's subject once nothing else references the activity; all
     * fragments of the same activity share one subject.
     */
    private static final Map<Activity, PublishSubject<Object>> EVENT_SUBJECTS = new WeakHashMap<>();

    /**
     * DESTROY must stay above DESTROY_VIEW, because bindToLifecycle ends a stream on any event at
     * or above its end point.
     */
    private static final int DESTROY_VIEW = 1;

    private static final int DESTROY = 2;

    private final PublishSubject<Integer> lifecycle = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * A new request code on every call; it fits the 16 bits a fragment may use.
     */
    public static int generateRequestCode() {
        // The mask keeps the low 16 bits: the 65537th call gets 65537 & 0xFFFF = 1, so codes cycle
        // through 0..65535.
        return REQUEST_CODES.getAndIncrement() & 0xFFFF;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are passed on every create, including after recreation, alongside the
        // saved state.
        restoreState(savedInstanceState, getArguments());
    }

    /**
     * Reads the fragment's state from the saved state (null on a first start) or its arguments.
     */
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
    }

    /**
     * Event channel shared by all fragments of the host activity; null when not attached.
     */
    public PublishSubject<Object> getEventSubject() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        PublishSubject<Object> subject = EVENT_SUBJECTS.get(activity);
        if (subject == null) {
            subject = PublishSubject.create();
            EVENT_SUBJECTS.put(activity, subject);
        }
        return subject;
    }

    /**
     * Ends the stream when the view is destroyed, or, if there is no view yet, when the fragment is.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        // The end point is fixed when the transformer is made: made in onCreate (no view yet) it
        // ends on DESTROY, and made once the view exists it ends on the first DESTROY_VIEW.
        final int end = getView() != null ? DESTROY_VIEW : DESTROY;
        // takeUntil completes the stream and unsubscribes upstream on the first lifecycle event
        // that passes the filter; a PublishSubject does not replay events emitted before this.
        return source -> source.takeUntil(lifecycle.filter(event -> event >= end));
    }

    /**
     * Subscriptions released when the fragment is destroyed.
     */
    public void addSubscriptions(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            this.subscriptions.add(subscription);
        }
    }

    @Override
    public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogButtonType buttonType) {
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int messageRes) {
        Toast.makeText(getActivity(), messageRes, Toast.LENGTH_SHORT).show();
    }

    public void startFragment(int titleRes, Class<? extends Fragment> fragmentClass) {
        startFragment(getString(titleRes), fragmentClass, null);
    }

    public void startFragment(String title, Class<? extends Fragment> fragmentClass) {
        startFragment(title, fragmentClass, null);
    }

    /**
     * Opens the fragment as its own screen with the title in the header.
     */
    public void startFragment(String title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        startActivity(SingleFragmentActivity.createIntent(title, fragmentClass, arguments));
    }

    /**
     * Opens the fragment as its own screen; its activity result comes back to onActivityResult
     * under the request code. The three flags are accepted for callers; the screen is the same for
     * every value.
     */
    public void startFragmentForResult(String title, boolean flag1, boolean flag2, boolean flag3,
                                       Class<? extends Fragment> fragmentClass, Bundle arguments, int requestCode) {
        startActivityForResult(SingleFragmentActivity.createIntent(title, fragmentClass, arguments), requestCode);
    }

    public void finish() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Emitted before super, so view-bound streams end while the view still exists.
        lifecycle.onNext(DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onNext(DESTROY);
        // After unsubscribe the CompositeSubscription stays closed, and anything added later is
        // unsubscribed at once.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
