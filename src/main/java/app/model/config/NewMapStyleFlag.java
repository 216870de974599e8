/*
 * Binds this flag to its key, returned by getKey exactly as written, including mixed case.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class NewMapStyleFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_newMapStyle_enabled";
    }
}
