/*
 * A final RemoteConfigFlag subclass binding its constant key through getKey.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class VerifyPhoneRetryOptionsFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_verify_phone_enable_retry_options";
    }
}
