/*
 * Declares the single call that fills AlneRiaActivity's dependencies from the component
 * implementing it.
 */
package social;

import io.galvito.customer.features.settings.social.AlneRiaActivity;

/**
 * Implemented by the activity component; AlneRiaActivityBase calls it once a context is
 * available.
 */
public interface SocialConnectivityComponent {
  void inject(AlneRiaActivity activity);
}
