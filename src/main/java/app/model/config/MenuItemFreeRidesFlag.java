/*
 * Overrides getKey so this flag maps to one fixed remote config key.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class MenuItemFreeRidesFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_menu_item_free_rides_enabled";
    }
}
