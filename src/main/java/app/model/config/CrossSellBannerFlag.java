/*
 * Overrides getKey to return this flag's remote config key as a literal.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class CrossSellBannerFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_cross_sell_banner_enabled";
    }
}
