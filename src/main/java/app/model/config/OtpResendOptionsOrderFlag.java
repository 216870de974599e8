/*
 * A final RemoteConfigFlag subclass returning one constant key from getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class OtpResendOptionsOrderFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_otp_resend_options_order";
    }
}
