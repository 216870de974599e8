/*
 * A final RemoteConfigFlag subclass whose getKey returns its key exactly as written, mixed case
 * included.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class PostBookingCancellationPolicyFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_is_postBooking_cancellation_policy_enabled";
    }
}
