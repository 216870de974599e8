/*
 * Supplies the fixed remote config key for this flag by overriding getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class TravelAggregatorRidesPaymentFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_travel_aggregator_rides_payment_enabled";
    }
}
