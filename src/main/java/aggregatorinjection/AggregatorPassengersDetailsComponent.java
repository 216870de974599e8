/*
 * A single-method contract; the component that implements it fills the passed activity's injected
 * members when called with it.
 */
package aggregatorinjection;

import io.galvito.customer.features.booking.passengersdetails.aggregator.AggregatorPassengersDetailsActivity;

/**
 * Injects dependencies into AggregatorPassengersDetailsActivity.
 */
public interface AggregatorPassengersDetailsComponent {
  void injectAggregatorPassengersDetailsActivity(AggregatorPassengersDetailsActivity activity);
}
