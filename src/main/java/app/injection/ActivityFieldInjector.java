package app.injection;

import io.galvito.customer.features.home.widgets.allLines.ListAllLinesActivity;

import app.alllines.AllLinesViewModel;

/**
 * Assigns the injected dependency to its field on {@link ListAllLinesActivity}.
 */
public abstract class ActivityFieldInjector {

    /**
     * Assigns the field directly, so the field must remain reachable from this package; vm is
     * stored as given.
     */
    public static void assignCallback(ListAllLinesActivity activity, AllLinesViewModel vm) {
        activity.viewModel = vm;
    }
}
