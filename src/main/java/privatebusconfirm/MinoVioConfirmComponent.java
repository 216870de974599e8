/*
 * Declares the method a component implements to inject a ConfirmMinoVioActivity, the private bus
 * confirm screen.
 */
package privatebusconfirm;

import io.galvito.customer.features.booking.landing.minovio.confirm.ConfirmMinoVioActivity;

public interface MinoVioConfirmComponent {
  /**
   * Fills the private bus confirm activity's view model, price formatter and home screen builder.
   */
  void inject(ConfirmMinoVioActivity confirmMinoVioActivity);
}
