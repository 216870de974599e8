/*
 * Bundles three separate request states (line timings, their sorting and day timings) into one
 * immutable value, each starting idle with no payload or error. The three nested classes share one
 * shape: a status, an untyped list payload and an error message, with data and message as
 * read-only aliases. All three are also handed to the BaseViewState constructor.
 */
package app.alllines

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.base.BaseViewState

/**
 * As a data class, one sub-state is swapped through copy, e.g. copy(sortLineTimings = newSort),
 * leaving the other two as they were.
 */
data class LineTimingsViewState(
    val lineTimings: GetLineTimingsViewState = GetLineTimingsViewState(),
    val sortLineTimings: SortLineTimingsViewState = SortLineTimingsViewState(),
    val dayTimings: GetDayTimingsViewState = GetDayTimingsViewState(),
) : BaseViewState(lineTimings, sortLineTimings, dayTimings) {

    data class GetLineTimingsViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: List<*>? = null,
        override val errorMessage: String? = null
    ) : ViewState<List<*>>(status, payload, errorMessage) {
        val data: List<*>? get() = payload
        val message: String? get() = errorMessage
    }

    data class SortLineTimingsViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: List<*>? = null,
        override val errorMessage: String? = null
    ) : ViewState<List<*>>(status, payload, errorMessage) {
        val data: List<*>? get() = payload
        val message: String? get() = errorMessage
    }

    data class GetDayTimingsViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: List<*>? = null,
        override val errorMessage: String? = null
    ) : ViewState<List<*>>(status, payload, errorMessage) {
        val data: List<*>? get() = payload
        val message: String? get() = errorMessage
    }
}
