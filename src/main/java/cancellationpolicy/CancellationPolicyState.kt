/*
 * Sealed outcome type whose enabled-result carries the flag that the view model reduces into
 * state.
 */
package cancellationpolicy

import app.state.Outcome

sealed class CancellationPolicyState : Outcome {
    data class CancellationPolicyEnabledResult(val isEnabled: Boolean) : CancellationPolicyState()
}
