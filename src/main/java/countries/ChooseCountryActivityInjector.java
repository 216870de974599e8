/*
 * Single injection method, called with the country picker activity so its component can set that
 * activity's fields.
 */
package countries;

import io.galvito.customer.features.auth.phone.countries.ChooseCountryActivity;

/**
 * Injects dependencies into ChooseCountryActivity.
 */
public interface ChooseCountryActivityInjector {

  void inject(ChooseCountryActivity chooseCountryActivity);
}
