/*
 * Defines the sealed outcomes for the settings details screen. Wallet outcomes can be loading,
 * success with a wallet model, or error. City configuration outcomes have only success or error.
 */
package app.settings

import app.state.Outcome
import app.ui.model.CityConfigurationsUiModel
import app.ui.model.WalletUiModel

sealed class DetailsState : Outcome {

    sealed class WalletState : DetailsState() {
        object Loading : WalletState()
        data class Success(val walletDetails: WalletUiModel) : WalletState()
        data class Error(val throwable: Throwable) : WalletState()
    }

    sealed class CityState : DetailsState() {
        data class Success(val cityConfigurations: CityConfigurationsUiModel) :
            CityState()

        data class Error(val throwable: Throwable) : CityState()
    }
}
