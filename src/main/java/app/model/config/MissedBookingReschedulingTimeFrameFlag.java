/*
 * Overrides getKey with the literal key for this flag, whose name ends in a minutes unit.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class MissedBookingReschedulingTimeFrameFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_missed_booking_rescheduling_time_frame_in_minutes";
    }
}
