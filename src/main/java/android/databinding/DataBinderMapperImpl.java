/*
 * Root data binding mapper that maps no layout itself; collectDependencies returns one new
 * instance of the app module's mapper, so every layout lookup is handed to it.
 */
package android.databinding;

import java.util.Collections;
import java.util.List;

/**
 * The app's entry mapper, the one DataBindingUtil starts from. It maps no layout itself and hands
 * on to the app module's mapper, which names the mappers of all other modules.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new com.bratavik.lottery.recommend.phone.app.DataBinderMapperImpl());
    }
}
