/*
 * Holds one method; calling it with the activity lets the implementing component set that
 * activity's injected members.
 */
package app.ui.adapter;

import io.galvito.customer.features.booking.payment.recharge.TopupMethodsActivity;

/**
 * Injects the wallet top-up / private-bus payment methods screen; the activity component implements it.
 */
public interface TopupMethodsComponent {
    void injectTopupMethodsActivity(TopupMethodsActivity activity);
}
