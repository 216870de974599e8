/*
 * Binds this RemoteConfigFlag subclass to one constant key, returned unchanged by the getKey
 * override.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class BookingDetailsDrPickupVariationFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_is_booking_details_dr_pickup_variation_enabled";
    }
}
