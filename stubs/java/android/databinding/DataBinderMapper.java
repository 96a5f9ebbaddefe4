/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which is not served.
 */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Builds the binding of a layout. Every method answers "not mine" (null or 0) unless a module's
 * mapper overrides it for its own layouts; collectDependencies names the mappers of the modules
 * a mapper's module uses.
 */
public abstract class DataBinderMapper {

    /**
     * These bodies give null or 0 in this stub; in the library every method here except
     * collectDependencies is abstract.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
