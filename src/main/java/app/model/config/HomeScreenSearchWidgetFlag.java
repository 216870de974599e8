/*
 * A final RemoteConfigFlag subclass binding one constant key through its getKey override.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class HomeScreenSearchWidgetFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_home_screen_search_widget_enabled";
    }
}
