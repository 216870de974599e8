package app.alllines

import app.ui.model.TimingUiModel
import app.state.Outcome

/** possible line timings states */
sealed class LineTimingsState : Outcome {
    /**
     * The view model maps EmptyFetch to a loading state, Success to loaded timings and Error to a
     * failure message.
     */
    sealed class LineFetchState : LineTimingsState() {

        /** line timings were fetched */
        data class Success(val timings: List<TimingUiModel>) : LineFetchState()

        /** an error occurred while fetching line timings */
        data class Error(val throwable: Throwable) : LineFetchState()

        /** line timings are being fetched */
        object EmptyFetch : LineFetchState()
    }

    /**
     * Holds timings regrouped by the view model into one entry per pickup date.
     */
    sealed class SortState : LineTimingsState() {

        data class Success(val timings: List<TimingUiModel>) : SortState()
    }

    /**
     * Carries only the day index; its trips are looked up in the sorted payload.
     */
    sealed class DayState : LineTimingsState() {

        data class Success(val dayIndex: Int) : DayState()
    }
}
