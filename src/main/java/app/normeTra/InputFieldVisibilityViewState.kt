/*
 * Holds whether an input field is visible as a nullable Boolean payload, which stays null until a
 * success sets it.
 */
package app.normeTra

import app.state.ViewState

data class InputFieldVisibilityViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Boolean? = null,
    override val errorMessage: String? = null,
) : ViewState<Boolean>(status, payload, errorMessage)
