/*
 * Overrides getKey to name the remote config entry this flag reads, as a literal string.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class BookingDetailsModifyingRideTimeFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_is_booking_details_modifying_ride_time_enabled";
    }
}
