/*
 * Declares one injection call taking a TripDaysFragment, made from HiltFragmentBaseC.
 */
package app.injection2;

public interface ActivityInjector {
    void inject(TripDaysFragment tripDaysFragment);
}
