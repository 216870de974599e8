/*
 * Declares the method a component implements to inject PaymobPaymentActivity, the Paymob payment
 * screen.
 */
package paymob;

import io.galvito.customer.features.paymob.PaymobPaymentActivity;

/**
 * Injection entry point that a component implements for the Paymob payment screen.
 */
public interface PaymobPaymentComponent {

  void injectPaymobPaymentActivity(PaymobPaymentActivity activity);
}
