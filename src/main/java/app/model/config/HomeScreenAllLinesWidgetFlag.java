/*
 * Overrides getKey so this flag reads a single, fixed remote config entry.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class HomeScreenAllLinesWidgetFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_home_screen_all_lines_widget_enabled";
    }
}
