/*
 * A final RemoteConfigFlag subclass supplying one constant key from getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class TripReminderMinutesBufferFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_trip_reminder_minutes_buffer";
    }
}
