/*
 * Declares the method a component implements to inject a PrivateTripLandingActivity, the private
 * trip landing screen.
 */
package privatetriplanding;

import io.galvito.customer.features.booking.landing.minovio.landing.PrivateTripLandingActivity;

public interface PrivateTripLandingComponent {
  /**
   * Fills the private trip landing activity's home screen builder.
   */
  void inject(PrivateTripLandingActivity privateTripLandingActivity);
}
