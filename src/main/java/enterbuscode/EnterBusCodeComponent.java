/*
 * Declares the single injection call that a component implements to supply the dependencies of
 * EnterBusCodeActivity.
 */
package enterbuscode;

import io.galvito.customer.features.booking.onspot.buscode.EnterBusCodeActivity;

/**
 * Injects dependencies into EnterBusCodeActivity.
 */
public interface EnterBusCodeComponent {

  void inject(EnterBusCodeActivity enterBusCodeActivity);
}
