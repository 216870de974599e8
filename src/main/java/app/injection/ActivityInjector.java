package app.injection;

import io.galvito.customer.features.home.widgets.allLines.ListAllLinesActivity;

/**
 * Injects the dependencies of {@link ListAllLinesActivity}.
 */
public interface ActivityInjector {

    /**
     * Fills the injected fields of the activity once it is created.
     */
    void injectActivity(ListAllLinesActivity activity);
}
