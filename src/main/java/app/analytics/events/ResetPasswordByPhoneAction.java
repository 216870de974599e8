/*
 * Provides one shared action event named "action_reset_password_by_phone". It is created once at
 * class load, and the private constructor keeps it the only instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ResetPasswordByPhoneAction extends NamedItem {

    public static final ResetPasswordByPhoneAction INSTANCE;

    static {
        ResetPasswordByPhoneAction resetPasswordByPhoneAction = new ResetPasswordByPhoneAction();
        INSTANCE = resetPasswordByPhoneAction;
    }

    private ResetPasswordByPhoneAction() {
        super("action_reset_password_by_phone");
    }
}
