/*
 * Declares one injection call for a TimeSelectorsFragment, made from HiltFragmentBaseB.
 */
package app.injection2;

public interface ComponentInjector {
    void inject(TimeSelectorsFragment timeSelectorsFragment);
}
