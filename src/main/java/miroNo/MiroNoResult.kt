/*
 * Sealed hierarchy of Outcome values: Loaded holds the results of loading content, and Failure
 * holds error and exit cases, so a when over either branch can be exhaustive.
 */
package miroNo

import app.state.Outcome
import app.ui.model.LegalDocument
import app.ui.model.MiroNoConfig
import io.galvito.usecases.miroNo.WithdrawConsentException

sealed class MiroNoResult : Outcome {
    sealed class Loaded : MiroNoResult() {
        data class Success(
            val miroNoConfig: MiroNoConfig,
            val isWithdrawConsentEnabled: Boolean,
            val actionsList: List<LegalDocument>
        ) : Loaded()

        object Empty : Loaded()
        data class Error(val ex: Exception) : Loaded()
    }

    sealed class Failure : MiroNoResult() {
        data class GenericError(val ex: Exception) : Failure()
        /**
         * Keeps the WithdrawConsentException type, so a handler can tell this case apart from
         * GenericError.
         */
        data class CustomError(val ex: WithdrawConsentException) : Failure()
        object Cancelled : Failure()
        object Dismissed : Failure()
    }
}
