/*
 * Declares a single hook that supplies dependencies to a SupportedCountriesActivity.
 */
package app.city.list;

import io.galvito.customer.features.auth.country.SupportedCountriesActivity;

public interface SupportedCountriesActivityInjector {

  void inject(SupportedCountriesActivity supportedCountriesActivity);
}
