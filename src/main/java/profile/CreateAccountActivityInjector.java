/*
 * Declares the method a component implements to inject a CreateAccountActivity.
 */
package profile;

import io.galvito.customer.features.auth.profile.createaccount.CreateAccountActivity;

/**
 * Injects dependencies into CreateAccountActivity.
 */
public interface CreateAccountActivityInjector {

  void inject(CreateAccountActivity createAccountActivity);
}
