/*
 * Supplies this flag's remote config key as a literal through the getKey override.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class SearchResultsLeanPeakFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_search_results_lean_peak_enabled";
    }
}
