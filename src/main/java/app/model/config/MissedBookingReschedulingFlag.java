/*
 * A final RemoteConfigFlag subclass supplying its constant key through getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class MissedBookingReschedulingFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_is_missed_booking_rescheduling_enabled";
    }
}
