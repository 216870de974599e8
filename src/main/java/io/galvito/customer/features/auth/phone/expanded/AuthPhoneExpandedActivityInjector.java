package io.galvito.customer.features.auth.phone.expanded;

/**
 * Injects dependencies into AuthPhoneExpandedActivity.
 */
public interface AuthPhoneExpandedActivityInjector {

  void inject(AuthPhoneExpandedActivity activity);
}
