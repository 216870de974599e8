/*
 * Defines the outcomes of loading lines (loading, success with the lines and the city name and id,
 * or an error) and a result that carries a filter string.
 */
package app.alllines

import app.state.Outcome
import app.ui.model.LineUiModel

sealed class LinesState : Outcome {
    sealed class LinesOutcome : LinesState() {
        object Loading : LinesOutcome()
        data class Success(val lines: List<LineUiModel>, val cityName: String, val cityId: String) : LinesOutcome()
        data class Error(val throwable: Throwable) : LinesOutcome()
    }

    data class GetFilteredLinesResult(val filter: String) : LinesState()


}
