/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which is not served:
 * the members the generated-style binding classes of this app call, written for this project.
 */
package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every binding class. It maps the views of an inflated layout into slots, keeps the
 * binding on its root view, listens to the observables a binding registers and runs
 * executeBindings again when one of them reports a change.
 */
public abstract class ViewDataBinding implements Observable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;

    private final FieldListener[] fieldListeners;

    private final CallbackRegistry<OnPropertyChangedCallback, Observable, Void> propertyCallbacks =
            new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int fieldId, Void arg) {
                    callback.onPropertyChanged(sender, fieldId);
                }
            });

    private boolean executing;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        // This stub drops bindingComponent; the library keeps it for the binding's adapters.
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
    }

    /**
     * Layouts included with a binding of their own. No layout of this app includes one, so the
     * bindings pass null.
     */
    protected static class IncludedLayouts {
    }

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Runs executeBindings until nothing is dirty. A change reported while a pass is running is
     * picked up by the running pass's loop.
     */
    public void executePendingBindings() {
        // A nested call returns here, and the running loop picks up the change. The library
        // instead requests a rebind and runs executeBindings once per call, without looping.
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (hasPendingBindings()) {
                executeBindings();
            }
        } finally {
            executing = false;
        }
    }

    /**
     * Binds at once on the main thread; from any other thread the pass is posted to it.
     */
    protected void requestRebind() {
        // On the main thread this stub binds at once. The library always schedules the pass for
        // later and ignores further requests while one is pending.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            new Handler(Looper.getMainLooper()).post(this::executePendingBindings);
        }
    }

    /**
     * Keeps this binding on its root view, so bind() of the same view returns it again. The
     * binding classes clear the root's layout tag before calling this.
     */
    protected void setRootTag(View view) {
        // This stub uses the plain view tag; when its minimum SDK is 14 or more, the library keeps
        // the binding under its own tag id.
        view.setTag(this);
    }

    /**
     * Watches the observable in slot localFieldId instead of whatever that slot watched before
     * (null stops watching). Returns true when the watched object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = fieldListeners[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        if (listener != null) {
            listener.target.removeOnPropertyChangedCallback(listener);
            fieldListeners[localFieldId] = null;
        }
        if (observable == null) {
            return listener != null;
        }
        listener = new FieldListener(localFieldId, observable);
        fieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        propertyCallbacks.notifyCallbacks(this, fieldId, null);
    }

    protected static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return ContextCompat.getDrawable(view.getContext(), resourceId);
    }

    /**
     * Returns the binding already kept on root, else the one the mappers build for layoutId.
     */
    protected static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding) {
            return (ViewDataBinding) tag;
        }
        return DataBindingUtil.bind(bindingComponent, root, layoutId);
    }

    /**
     * Fills numBindings slots: the root at 0, every descendant tagged "binding_N" at N and every
     * descendant whose id is a key of viewsWithIds at the slot it maps to.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // This stub ignores includes; the library uses it to map the views of included layouts.
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
                bindings[Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()))] = child;
            } else if (viewsWithIds != null && viewsWithIds.get(child.getId(), -1) >= 0) {
                bindings[viewsWithIds.get(child.getId())] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }

    /**
     * Listens to one registered observable and hands its changes to onFieldChange.
     */
    private class FieldListener extends OnPropertyChangedCallback {
        private final int localFieldId;
        private final Observable target;

        FieldListener(int localFieldId, Observable target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            if (fieldListeners[localFieldId] == this && onFieldChange(localFieldId, sender, fieldId)) {
                requestRebind();
            }
        }
    }
}
