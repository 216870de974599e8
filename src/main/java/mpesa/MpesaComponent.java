/*
 * Declares the method a component implements to inject an MpesaActivity.
 */
package mpesa;

import io.galvito.customer.features.wallet.mpesa.MpesaActivity;

/**
 * Injection entry point that a component implements for the M-Pesa phone number screen.
 */
public interface MpesaComponent {

  void inject(MpesaActivity activity);
}
