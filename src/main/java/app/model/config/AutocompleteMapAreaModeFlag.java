/*
 * A final RemoteConfigFlag subclass whose only behavior is returning its fixed key from getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class AutocompleteMapAreaModeFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_autocomplete_map_area_mode";
    }
}
