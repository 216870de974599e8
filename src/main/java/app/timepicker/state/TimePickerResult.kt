/*
 * Defines the outcomes the time picker produces as a sealed hierarchy, so a when over them can be
 * exhaustive. Preparation results carry optional bounds, and the assembly result carries a
 * non-null final value.
 */
package app.timepicker.state

import app.state.Outcome
import app.ui.model.DateTimeUiModel

sealed class TimePickerResult : Outcome {
    data class PrepareTimeSelectionResult(
        val minimumTime: DateTimeUiModel?,
        val maximumTime: DateTimeUiModel?
    ) : TimePickerResult()

    data class PrepareDateSelectionResult(
        val minimumDate: DateTimeUiModel?, val maximumDate: DateTimeUiModel?
    ) : TimePickerResult()

    data class AssembleSelectedDateAndTimeResult(
        val finalDateTime: DateTimeUiModel
    ) : TimePickerResult()

    /**
     * Only this branch has an error case: an update yields either a new time, a new date, or a
     * Throwable.
     */
    sealed class UpdateResult : TimePickerResult() {
        data class UpdateTime(val resultedTime: DateTimeUiModel) : UpdateResult()
        data class UpdateDate(val resultedDate: DateTimeUiModel) : UpdateResult()

        data class Error(val throwable: Throwable) : UpdateResult()
    }
}
