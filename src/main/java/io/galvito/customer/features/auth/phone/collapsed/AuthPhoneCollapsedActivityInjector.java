package io.galvito.customer.features.auth.phone.collapsed;

/**
 * Injects dependencies into AuthPhoneCollapsedActivity.
 */
public interface AuthPhoneCollapsedActivityInjector {

  void inject(AuthPhoneCollapsedActivity activity);
}
