/*
 * Overrides getKey to give this flag one fixed remote config key, with no other members.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class HomeScreenServiceLauncherWidgetFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_home_screen_service_launcher_widget_enabled";
    }
}
