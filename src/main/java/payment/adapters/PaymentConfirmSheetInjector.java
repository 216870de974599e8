/*
 * Declares the method that injects a PaymentConfirmSheet, called from PaymentSheetBase.
 */
package payment.adapters;

/**
 * Implemented by the component that injects the package payment confirmation sheet.
 */
public interface PaymentConfirmSheetInjector {

    void injectPaymentConfirmSheet(PaymentConfirmSheet paymentConfirmSheet);
}
