/*
 * Declares the method a component implements to inject an AddPromoActivity.
 */
package promoinjection;

import io.galvito.customer.features.booking.promo.AddPromoActivity;

/**
 * Injects the promo code screen's view model into AddPromoActivity.
 */
public interface AddPromoComponent {

  void injectAddPromoActivity(AddPromoActivity addPromoActivity);
}
