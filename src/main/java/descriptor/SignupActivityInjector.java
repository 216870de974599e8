/*
 * Declares the call through which a component supplies the dependencies of SignupActivity.
 */
package descriptor;

import io.galvito.customer.features.auth.phone.signup.SignupActivity;

/**
 * Injects dependencies into SignupActivity.
 */
public interface SignupActivityInjector {

  void inject(SignupActivity signupActivity);
}
