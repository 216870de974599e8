/*
 * Static setter that stores a PickupDropoffViewModel in a PickupDropoffFragment's viewModel field,
 * overwriting whatever value was there before.
 */
package app.injection5;

import app.autocomplete.state.PickupDropoffViewModel;

import io.galvito.customer.features.booking.autocomplete.PickupDropoffFragment;

public abstract class PickupDropoffInjector {
  public static void injectPresenter(PickupDropoffFragment fragment, PickupDropoffViewModel presenter) {
    fragment.viewModel = presenter;
  }
}
