/*
 * Closed set of feedback submission outcomes that the view model's reducer switches on.
 */
package app.feedback2

import app.state.Outcome

sealed class SubmitResult : Outcome {

    object InFlightResult : SubmitResult()

    object SuccessResult : SubmitResult()

    data class Error(val throwable: Throwable) : SubmitResult()
}
