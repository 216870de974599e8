/*
 * The activity passes itself to inject, which must run before any injected field is read.
 */
package language;

import io.galvito.customer.features.settings.language.ChangeLanguageActivity;

/**
 * Injection entry point that a component implements for the change language screen.
 */
public interface ChangeLanguageComponent {

  void inject(ChangeLanguageActivity activity);
}
