/*
 * Overrides getKey so this flag resolves to one constant remote config key.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class SearchRadiusExperimentationFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_search_radius_experimentation";
    }
}
