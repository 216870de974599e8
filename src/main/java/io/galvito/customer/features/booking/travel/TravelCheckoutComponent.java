/*
 * Declares the single injection call TravelCheckoutActivityBase.inject makes on the activity's
 * generated component.
 */
package io.galvito.customer.features.booking.travel;

/**
 * Injects dependencies into TravelCheckoutActivity.
 */
public interface TravelCheckoutComponent {

  void injectActivity(TravelCheckoutActivity travelCheckoutActivity);
}
