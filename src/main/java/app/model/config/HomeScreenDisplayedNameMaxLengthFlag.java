/*
 * Supplies this flag's remote config key as a literal string returned by getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class HomeScreenDisplayedNameMaxLengthFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_home_screen_displayed_name_max_length";
    }
}
