/*
 * The single injection call for the change-city screen, taking the activity itself as its
 * argument.
 */
package changecity;

import io.galvito.customer.features.settings.city.ChangeCityActivity;

/**
 * Implemented by the activity component; ChangeCityActivityBase calls it once a context is
 * available.
 */
public interface ChangeCityComponent {
  void inject(ChangeCityActivity activity);
}
