package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

/**
 * RemoteConfig flag to enable search recommended trips.
 */
public final class SearchRecommendedTripsFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        // Renaming this key disconnects the flag from its configured value.
        return "customer_app_search_recommended_trips_enabled";
    }
}
