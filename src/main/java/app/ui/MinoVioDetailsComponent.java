/*
 * Single injection entry point; the implementing component fills the activity handed to inject.
 */
package app.ui;

import io.galvito.customer.features.booking.landing.minovio.details.MinoVioChooseDetailsActivity;

public interface MinoVioDetailsComponent {
  /**
   * Fills the private bus details activity's view model and home screen builder.
   */
  void inject(MinoVioChooseDetailsActivity minoVioChooseDetailsActivity);
}
