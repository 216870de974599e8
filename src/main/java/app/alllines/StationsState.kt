/*
 * Defines the outcomes of loading a line's stations: loading, success with all stations and the
 * pickup subset, or an error carrying the thrown exception.
 */
package app.alllines

import app.model2.LineStationItem
import app.state.Outcome

sealed class StationsState : Outcome {
    sealed class StationsOutcome : StationsState() {
        object Loading : StationsOutcome()
        data class Success(val allStations: List<LineStationItem>, val pickupStations: List<LineStationItem>) :
            StationsOutcome()

        data class Error(val throwable: Throwable) : StationsOutcome()
    }

}
