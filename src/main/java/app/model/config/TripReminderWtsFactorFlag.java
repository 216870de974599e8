/*
 * Supplies this flag's fixed remote config key through the getKey override.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class TripReminderWtsFactorFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_trip_reminder_wts_factor";
    }
}
