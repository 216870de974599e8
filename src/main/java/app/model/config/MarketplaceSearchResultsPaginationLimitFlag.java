/*
 * Binds this flag to one remote config key through the getKey override; the class holds no other
 * state.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class MarketplaceSearchResultsPaginationLimitFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_marketplace_search_results_pagination_limit";
    }
}
