/*
 * Declares the single call through which a component injects AddSavedPlacesActivity.
 */
package app.savedplaces.ui;

import io.galvito.customer.features.places.add.AddSavedPlacesActivity;

/**
 * Injection entry point that a component implements for the add-saved-place screen.
 */
public interface AddSavedPlacesInjector {

  void injectAddSavedPlacesActivity(
    AddSavedPlacesActivity activity
  );
}
