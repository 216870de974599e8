/*
 * Declares one inject method that takes an AutoCompleteActivity, for a dependency component to
 * implement.
 */
package app.injection5;

import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity;

public interface AutoCompleteActivityInjector {
  void inject(AutoCompleteActivity autoCompleteActivity);
}
