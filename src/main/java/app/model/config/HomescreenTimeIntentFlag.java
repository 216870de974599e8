/*
 * Supplies the remote config key for this flag from getKey as a constant string.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class HomescreenTimeIntentFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_homescreen_time_intent_enabled";
    }
}
