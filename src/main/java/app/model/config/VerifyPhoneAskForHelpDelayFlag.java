/*
 * Overrides getKey with the literal key for this flag; the class declares no other members.
 */
package app.model.config;

import app.remoteconfig.RemoteConfigFlag;

public final class VerifyPhoneAskForHelpDelayFlag extends RemoteConfigFlag {
    @Override
    protected String getKey() {
        return "customer_app_verify_phone_ask_for_help_button_reveal_delay";
    }
}
