/*
 * HiltPickupDropoffBase casts its generated component to this type and calls inject with itself
 * during attach.
 */
package app.injection5;

import io.galvito.customer.features.booking.autocomplete.PickupDropoffFragment;

public interface PickupDropoffFragmentInjector {
  void inject(PickupDropoffFragment pickupDropOffFragment);
}
