package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

/**
 * Remote Config flag to enable requesting app rating
 */
public final class RequestingAppRatingFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        // Renaming this key disconnects the flag from its configured value.
        return "customer_app_requesting_app_rating_enabled";
    }
}
