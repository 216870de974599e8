package app.injection;

/**
 * Injects the dependencies of {@link AllLinesFragment}.
 */
public interface FragmentInjector {

    /**
     * Called once per fragment from the base class, guarded by its injected flag.
     */
    void inject(AllLinesFragment allLinesFragment);
}
