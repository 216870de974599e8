/*
 * A final RemoteConfigFlag subclass that supplies its fixed key from getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class SearchResultsExpectedDelayFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_search_results_expected_delay_enabled";
    }
}
