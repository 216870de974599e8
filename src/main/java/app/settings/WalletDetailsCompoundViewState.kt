/*
 * Pairs wallet and city configuration view states, each starting at its default, for
 * DualStateHolder.
 */
package app.settings

import app.states.pair.DualStateHolder

data class WalletDetailsCompoundViewState(
    val walletDetails: WalletDetailsViewState = WalletDetailsViewState(),
    val cityConfigurations: CityConfigurationsViewState = CityConfigurationsViewState()
) : DualStateHolder(walletDetails, cityConfigurations)
