/*
 * Declares the method a component implements to inject a MarketplacePassengersDetailsActivity's
 * dependencies.
 */
package marketplaceinjection;

import io.galvito.customer.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsActivity;

/**
 * Injects dependencies into MarketplacePassengersDetailsActivity.
 */
public interface MarketplacePassengersDetailsComponent {
  void injectMarketplacePassengersDetailsActivity(MarketplacePassengersDetailsActivity activity);
}
