/*
 * Sealed set of outcomes for a cancellation policy request: in progress, a list of trip terms, or
 * the caught throwable.
 */
package presentation.cancellationpolicy

import app.ui.model.TripCancellationPolicyDetailsUiModel as TripTerm
import app.state.Outcome

sealed class CancellationPolicyResult : Outcome {

    object Loading : CancellationPolicyResult()
    data class Success(val payload: List<TripTerm>) : CancellationPolicyResult()
    data class Error(val throwable: Throwable) : CancellationPolicyResult()
}
