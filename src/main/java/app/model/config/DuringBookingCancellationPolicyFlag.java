/*
 * Binds this RemoteConfigFlag subclass to its key, which getKey returns exactly as written,
 * including mixed case.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class DuringBookingCancellationPolicyFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_is_duringBooking_cancellation_policy_enabled";
    }
}
