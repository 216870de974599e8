/*
 * A final RemoteConfigFlag subclass whose getKey returns a single fixed key.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class HssLocationOffFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_hss_location_off_enabled";
    }
}
