/*
 * Supplies the remote config key for this flag through the overridden getKey method.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class BookingRealtimeRideUpdatesFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_is_booking_realtime_ride_updates_enabled";
    }
}
