/*
 * Supplies this flag's remote config key by overriding getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class WithdrawConsentEnabledFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_withdraw_consent_enabled";
    }
}
