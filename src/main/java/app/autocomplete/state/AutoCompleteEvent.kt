/*
 * Results the autocomplete flow emits: which pickup or dropoff field gained focus, or a search
 * outcome of loading, error, empty or success carrying the query.
 */
package app.autocomplete.state

import app.autocomplete.processor.PickupDropoffType
import app.state.Outcome as ViewResult

sealed class AutoCompleteEvent : ViewResult {

    data class FocusChange(val focused: PickupDropoffType) : AutoCompleteEvent()

    sealed class Outcome : AutoCompleteEvent() {
        object Loading : Outcome()

        data class Error(val throwable: Throwable) : Outcome()

        object Empty : Outcome()

        data class Success(val query: String?) : Outcome()
    }
}
