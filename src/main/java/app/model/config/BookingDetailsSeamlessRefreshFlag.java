/*
 * A final RemoteConfigFlag subclass that supplies its remote config key as a constant from getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class BookingDetailsSeamlessRefreshFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_is_booking_details_seamless_refresh_from_background_enabled";
    }
}
