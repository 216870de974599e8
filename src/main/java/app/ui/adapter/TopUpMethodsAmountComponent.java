/*
 * One method: the implementing component sets the activity's injected members when it is called.
 */
package app.ui.adapter;

import io.galvito.customer.features.booking.payment.recharge.TopUpMethodsAmountActivity;

/**
 * Injects the wallet top-up amount screen; the activity component implements it.
 */
public interface TopUpMethodsAmountComponent {
    void injectTopUpMethodsAmountActivity(TopUpMethodsAmountActivity activity);
}
