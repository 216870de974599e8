/*
 * Overrides getKey to bind this flag to a single fixed remote config key.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class ShowDrivingAsWalkingFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_show_driving_as_walking_enabled";
    }
}
