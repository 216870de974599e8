/*
 * Declares a single-method injection contract: a component implementing it fills in the
 * dependencies of the SavedPlacesActivity passed to it.
 */
package app.places.list;

import io.galvito.customer.features.places.list.SavedPlacesActivity;

/**
 * Injection entry point that a component implements for the saved-places list screen.
 */
public interface SavedPlacesInjector {

  void injectSavedPlacesActivity(
    SavedPlacesActivity activity
  );
}
