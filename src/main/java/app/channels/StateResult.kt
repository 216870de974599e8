/*
 * Outcome wrapping a full DefaultViewState; the subclass alone picks the status applied to it.
 */
package app.channels

import app.state.Outcome

sealed class StateResult : Outcome {
    data class Loading(override val viewState: DefaultViewState) : StateResult()
    data class Success(override val viewState: DefaultViewState) : StateResult()
    data class Failure(override val viewState: DefaultViewState) : StateResult()

    abstract val viewState: DefaultViewState
}
