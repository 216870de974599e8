/*
 * Declares one injection call that fills a WelcomeActivity's dependencies from the implementing
 * component.
 */
package signin;

import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity;

/**
 * Injects dependencies into WelcomeActivity.
 */
public interface WelcomeActivityInjector {

  void inject(WelcomeActivity welcomeActivity);
}
