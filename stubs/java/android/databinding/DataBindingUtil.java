/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which is not served.
 */
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Inflates layouts and builds their bindings through the app's mapper
 * (android.databinding.DataBinderMapperImpl) and every mapper it depends on.
 */
public class DataBindingUtil {

    private static List<DataBinderMapper> mappers;

    /**
     * This stub always gives null; the library returns whatever setDefaultComponent stored.
     */
    public static DataBindingComponent getDefaultComponent() {
        // No binding adapter of this app is an instance method, so no component is ever needed.
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        // With attachToParent true and a null parent this throws, and only the first added view is
        // bound; the library skips attaching in that case and binds every view the inflation
        // added.
        int index = attachToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(index);
        }
        return (T) bind(bindingComponent, view, layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : getMappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    private static synchronized List<DataBinderMapper> getMappers() {
        if (mappers == null) {
            mappers = new ArrayList<>();
            collect(new DataBinderMapperImpl(), new HashSet<Class<?>>());
        }
        return mappers;
    }

    /**
     * Adds mapper and, depth first, each mapper it depends on; a mapper class reached twice is
     * kept once.
     */
    private static void collect(DataBinderMapper mapper, Set<Class<?>> seen) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            collect(dependency, seen);
        }
    }
}
