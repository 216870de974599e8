/*
 * Declares the method a component implements to inject a PasswordActivity.
 */
package password;

import io.galvito.customer.features.auth.profile.password.PasswordActivity;

/**
 * Injects dependencies into PasswordActivity.
 */
public interface PasswordComponent {

  void injectActivity(PasswordActivity passwordActivity);
}
