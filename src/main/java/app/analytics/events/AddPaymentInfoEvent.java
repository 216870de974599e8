/*
 * Holds one shared event named "fb_mobile_add_payment_info", built once at class load, while the
 * private constructor prevents any other instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class AddPaymentInfoEvent extends NamedItem {

    public static final AddPaymentInfoEvent INSTANCE;

    static {
        AddPaymentInfoEvent addPaymentInfoEvent = new AddPaymentInfoEvent();
        INSTANCE = addPaymentInfoEvent;
    }

    private AddPaymentInfoEvent() {
        super("fb_mobile_add_payment_info");
    }
}
