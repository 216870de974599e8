/*
 * Injection entry point that BaseInjectedScreenFragment.inject calls on the generated component
 * for TravelSearchResultHeaderFragment.
 */
package app.injection3;

public interface FragmentComponentInjector {
    void injectActivityFragment(TravelSearchResultHeaderFragment target);
}
