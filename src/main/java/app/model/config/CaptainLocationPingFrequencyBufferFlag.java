/*
 * A final RemoteConfigFlag subclass whose getKey returns one fixed key, with no other state.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class CaptainLocationPingFrequencyBufferFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_captain_location_ping_frequency_buffer";
    }
}
