/*
 * Results for three place operations: searching, fetching a saved place and resolving a location.
 * Each sealed branch has an idle object, a success carrying data and an error wrapping the
 * throwable, so a `when` over one branch can be exhaustive.
 */
package almetia

import app.model2.Bounds
import app.model2.Coordinates
import app.model2.SavedPlaceItem
import app.place.AutoCompleteUiModel
import app.state.Outcome

sealed class PlacesOutcome : Outcome {
    sealed class SearchOutcome : PlacesOutcome() {
        object SearchIdle : SearchOutcome()
        data class Success(
            val places: List<AutoCompleteUiModel>,
            val query: String? = null,
        ) : SearchOutcome()

        data class Error(val throwable: Throwable) : SearchOutcome()
    }

    sealed class PlaceOutcome : PlacesOutcome() {
        object PlaceIdle : PlaceOutcome()
        data class Success(val place: SavedPlaceItem) : PlaceOutcome()
        data class Error(val throwable: Throwable) : PlaceOutcome()
    }

    sealed class LocationOutcome : PlacesOutcome() {
        object LocationIdle : LocationOutcome()
        /**
         * Both fields default to null, so a success may carry a location, bounds, both or neither.
         */
        data class Success(
            val location: Coordinates? = null,
            val bounds: Bounds? = null,
        ) : LocationOutcome()

        data class Error(val throwable: Throwable) : LocationOutcome()
    }
}
