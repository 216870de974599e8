/*
 * Entry point that BaseInjectedFragment.inject calls on the component to inject a
 * TravelFiltersFragment.
 */
package app.injection3;

public interface FragmentInjector {
    void injectFragment(TravelFiltersFragment target);
}
