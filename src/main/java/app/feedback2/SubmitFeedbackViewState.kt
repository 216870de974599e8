/*
 * Immutable feedback screen state; the defaults mean idle with no error.
 */
package app.feedback2

import app.state.ViewState2

data class SubmitFeedbackViewState(
    val inFlight: Boolean = false,
    val success: Boolean = false,
    val error: String? = null
) : ViewState2
