/*
 * Provides the constant remote config key for this flag by overriding getKey with a literal.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class CancellationFlowRescheduleBookingFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_cancellation_flow_reschedule_booking_enabled";
    }
}
