/*
 * Binds this final RemoteConfigFlag subclass to a single key string returned from getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class BusLocationUnavailableBannerFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_status_bus_location_unavailable_banner_enabled";
    }
}
