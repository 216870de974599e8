/*
 * Declares the method a component implements to inject SelectPaymentMethodActivity, the screen
 * where a payment method is chosen.
 */
package payment.methods.ui;

import io.galvito.customer.features.booking.payment.choose.SelectPaymentMethodActivity;

/**
 * Injection entry point that a component implements for the choose-payment-method screen.
 */
public interface SelectPaymentMethodComponent {

  void injectSelectPaymentMethodActivity(SelectPaymentMethodActivity activity);
}
