/*
 * Models the three outcomes of fetching cancellation conditions as an Outcome: nothing found, a
 * conditions item, or a thrown error.
 */
package app.cancel

import app.state.Outcome
import cancellation2.CancellationConditionsItem

sealed class TravelCancellationConditionsResult : Outcome {
    object Empty : TravelCancellationConditionsResult()

    data class Success(
        val travelCancellationConditionsItem: CancellationConditionsItem,
    ) : TravelCancellationConditionsResult()

    data class Error(
        val throwable: Throwable,
    ) : TravelCancellationConditionsResult()
}
