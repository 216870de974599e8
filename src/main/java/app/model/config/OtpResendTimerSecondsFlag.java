/*
 * Overrides getKey to name this flag's remote config entry as a literal.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class OtpResendTimerSecondsFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_otp_resend_timer_seconds";
    }
}
