/*
 * Declares the method a component implements to inject the HomeScreenActivity.
 */
package navigation;

import io.galvito.customer.features.home.HomeScreenActivity;

/**
 * Injection entry point that a component implements for the home screen.
 */
public interface BookingSummaryReducer {

  void injectHomeScreenActivity(HomeScreenActivity activity);
}
