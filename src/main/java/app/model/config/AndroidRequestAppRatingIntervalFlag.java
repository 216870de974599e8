/*
 * Supplies this flag's remote config key by overriding getKey with a fixed string.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class AndroidRequestAppRatingIntervalFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_android_request_app_rating_interval";
    }
}
