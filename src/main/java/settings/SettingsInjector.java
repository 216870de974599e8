/*
 * Declares the one call through which a component fills SettingsActivity's injected dependencies.
 */
package settings;

import io.galvito.customer.features.settings.SettingsActivity;

/**
 * Injection entry point that a component implements for the settings screen.
 */
public interface SettingsInjector {

  void injectSettingsActivity(SettingsActivity activity);
}
