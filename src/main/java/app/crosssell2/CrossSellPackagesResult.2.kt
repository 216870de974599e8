package app.crosssell2

import app.state.Outcome
import app.ui.model.PackageOptionsUiModel

/**
 * Outcome of one package fetch; Idle marks a request in progress and becomes the loading state.
 */
sealed class CrossSellPackagesResult : Outcome {
    object Idle : CrossSellPackagesResult()
    data class Success(
        val packageOptions: PackageOptionsUiModel,
        val state: PackageSubscriptionState
    ) : CrossSellPackagesResult()

    data class Error(val throwable: Throwable) : CrossSellPackagesResult()
}
