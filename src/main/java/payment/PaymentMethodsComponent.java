/*
 * Declares the method a component implements to inject PackagesPaymentMethodsActivity, the package
 * payment methods screen.
 */
package payment;

import io.galvito.customer.features.packages.subscribe.PackagesPaymentMethodsActivity;

/**
 * Injection entry point that a component implements for the package payment methods screen.
 */
public interface PaymentMethodsComponent {

  void injectPackagesPaymentMethodsActivity(PackagesPaymentMethodsActivity activity);
}
