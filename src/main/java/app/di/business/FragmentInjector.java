/*
 * A single-method contract that accepts a business landing fragment to inject.
 */
package app.di.business;

public interface FragmentInjector {

    void injectFragment(
    BusinessLandingFragment fragment);
}
