/*
 * Declares the method a component implements to inject a FreeTripsActivity.
 */
package referral;

import io.galvito.customer.features.refer.FreeTripsActivity;

/**
 * Injection entry point that a component implements for the free trips screen.
 */
public interface FreeTripsInjector {

  void injectFreeTripsActivity(FreeTripsActivity activity);
}
