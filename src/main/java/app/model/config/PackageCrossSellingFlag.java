/*
 * Supplies the fixed remote config key for this flag through the getKey override.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class PackageCrossSellingFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_package_cross_selling_enabled";
    }
}
