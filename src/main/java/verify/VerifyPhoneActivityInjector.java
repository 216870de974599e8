/*
 * Declares the one call a component provides to inject VerifyPhoneActivity.
 */
package verify;

import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity;

/**
 * Injects dependencies into VerifyPhoneActivity.
 */
public interface VerifyPhoneActivityInjector {

  void inject(VerifyPhoneActivity verifyPhoneActivity);
}
