/*
 * LoginActivity passes itself in to have its injected members filled.
 */
package login;

import io.galvito.customer.features.auth.profile.login.LoginActivity;

/**
 * Injects dependencies into LoginActivity.
 */
public interface LoginComponent {

  void injectActivity(LoginActivity loginActivity);
}
