/*
 * A final RemoteConfigFlag subclass whose only behavior is returning its constant key, unchanged,
 * from getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class SuccessfulBookingSheetRideSchedulingFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_is_successful_booking_sheet_ride_scheduling_info_enabled";
    }
}
