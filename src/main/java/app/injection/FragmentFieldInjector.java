package app.injection;

import app.alllines.AllLinesViewModel;

/**
 * Assigns the injected dependency to its field on {@link AllLinesFragment}.
 */
public abstract class FragmentFieldInjector {

    /**
     * Writes the field directly, so the field must stay visible to this package.
     */
    public static void assignCallback(AllLinesFragment fragment, AllLinesViewModel vm) {
        fragment.viewModel = vm;
    }
}
