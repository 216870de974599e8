/*
 * Outcomes the fare-class pipeline yields: Idle, a re-marked fare-class list, an API error's title
 * and message, or any other throwable. EventBus folds each one into the listing view state.
 */
package app.booking.fareclass

import app.state.Outcome as MviResult
import app.ui.model.TripFareClassUiModel

sealed class FareClassesResult: MviResult {
    sealed class Outcome: FareClassesResult() {
        object Idle: Outcome()
        data class Success(val fareclassesList: List<TripFareClassUiModel>): Outcome()
        data class ApiError(val errorTitle: String, val errorMessage: String): Outcome()
        data class GenericError(val throwable: Throwable): Outcome()
    }
}
