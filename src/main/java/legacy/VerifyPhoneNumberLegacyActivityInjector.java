/*
 * VerifyPhoneNumberLegacyActivity hands itself to inject, which fills the fields it marks for
 * injection.
 */
package legacy;

import io.galvito.customer.features.auth.phone.verify.legacy.VerifyPhoneNumberLegacyActivity;

/**
 * Injects dependencies into VerifyPhoneNumberLegacyActivity.
 */
public interface VerifyPhoneNumberLegacyActivityInjector {

  void inject(VerifyPhoneNumberLegacyActivity activity);
}
