/*
 * Declares the injection call a component implements for ZalvoTroViewActivity.
 */
package zalvotro;

import io.galvito.customer.features.zalvotro.ZalvoTroViewActivity;

/**
 * Injection entry point that a component implements for the in-app web chat screen.
 */
public interface ZalvoTroComponent {

  void injectZalvoTroViewActivity(ZalvoTroViewActivity activity);
}
