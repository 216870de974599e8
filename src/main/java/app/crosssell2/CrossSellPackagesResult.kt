/*
 * Sealed results, each an Outcome, describe loading package options and purchase attempts as a
 * waiting or idle case, a success or an error. Package option results carry a UI model. Purchase
 * results carry a payload that is empty or wraps an API error exception. The top-level Success
 * pairs options with a subscription state.
 */
package app.crosssell2

import app.state.Outcome
import app.ui.model.CrossSellPackagesUiModel
import app.ui.model.PackageOptionsUiModel
import io.galvito.remote.api.errors.ResponseError

sealed class CrossSellPackagesResult : Outcome{
    sealed class PackageOptionsResult : CrossSellPackagesResult() {
        object PackageOptionsLoading : PackageOptionsResult()

        data class PackageOptionsSuccess(val packageOptions: CrossSellPackagesUiModel) :
            PackageOptionsResult()

        data class PackageOptionsError(val throwable: Throwable) : PackageOptionsResult()


    }

    sealed class PurchaseResult : CrossSellPackagesResult() {
        object PurchaseIdle : PurchaseResult()

        data class PurchaseSuccess(val payload: PurchasePayload) : PurchaseResult()

        data class PurchaseError(val throwable: Throwable) : PurchaseResult()

        sealed class PurchasePayload {
            object PurchasePayloadEmpty : PurchasePayload()

            /**
             * This lets a PurchaseSuccess carry an API error, separate from PurchaseError, which
             * wraps any Throwable.
             */
            data class PurchasePayloadFailure(val error: ResponseError.ApiErrorException) :
                PurchasePayload()
        }
    }

    /**
     * Outcome of one package list fetch; Idle marks a request in progress and becomes the loading
     * state.
     */
    object Idle : CrossSellPackagesResult()
    /**
     * Both fields are required, so the options never come without a subscription state.
     */
    data class Success(
        val packageOptions: PackageOptionsUiModel,
        val state: PackageSubscriptionState
    ) : CrossSellPackagesResult()

    data class Error(val throwable: Throwable) : CrossSellPackagesResult()
}
