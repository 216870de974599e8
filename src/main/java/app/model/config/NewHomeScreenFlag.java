/*
 * Supplies this flag's fixed remote config key by overriding getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class NewHomeScreenFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_new_home_screen_enabled";
    }
}
