/*
 * Declares the method a component implements to inject ListPaymentMethodActivity, the screen that
 * lists payment methods.
 */
package payment;

import io.galvito.customer.features.booking.payment.list.ListPaymentMethodActivity;

/**
 * Injection entry point that a component implements for the payment methods list screen.
 */
public interface ListPaymentMethodComponent {

  void injectListPaymentMethodActivity(ListPaymentMethodActivity activity);
}
