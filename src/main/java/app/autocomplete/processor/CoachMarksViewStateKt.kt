/*
 * Moves a coach-marks state to SUCCESS with the given Boolean payload, clearing any earlier error
 * message.
 */
package app.autocomplete.processor

import app.autocomplete.processor.AutoCompleteViewState.CoachMarksViewState
import app.state.ViewState

internal infix fun CoachMarksViewState.withSuccess(success: Boolean): CoachMarksViewState {
    return this.copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = success,
        errorMessage = null
    )
}
