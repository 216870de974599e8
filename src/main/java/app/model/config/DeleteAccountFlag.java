/*
 * Supplies this flag's fixed remote config key through the getKey override.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class DeleteAccountFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_delete_account_enabled";
    }
}
