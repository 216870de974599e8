/*
 * A final RemoteConfigFlag subclass that returns one constant key from getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class HomeOnboardingFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_home_onboarding_enabled";
    }
}
