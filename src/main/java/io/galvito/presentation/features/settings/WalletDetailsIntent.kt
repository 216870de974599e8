/*
 * Two argument-free intent objects; a handler tells the balance request from the configuration
 * request by type alone.
 */
package io.galvito.presentation.features.settings

import app.state.Named

/**
 * Intents of the wallet details screen: the user's wallet balance, and the city's configuration
 * that says whether the wallet can be topped up.
 */
sealed class WalletDetailsIntent : Named {
  object GetWalletDetailsIntent : WalletDetailsIntent()
  object GetCityConfigurationsIntent : WalletDetailsIntent()
}
