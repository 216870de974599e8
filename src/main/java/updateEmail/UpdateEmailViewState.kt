/*
 * Combines the submit-email and invalid-auth states into one screen state, with each part starting
 * in its idle form.
 */
package updateEmail

import app.states.pair.DualStateHolder

data class UpdateEmailViewState(
    val submitEmailViewState: SubmitEmailViewState = SubmitEmailViewState(),
    val invalidAuthStateViewState: InvalidAuthStateViewState = InvalidAuthStateViewState(),
) : DualStateHolder(submitEmailViewState, invalidAuthStateViewState)
