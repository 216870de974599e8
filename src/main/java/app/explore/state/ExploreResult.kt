/*
 * Results of one explore load. ExploreViewModel passes Loading to its result mapping, builds
 * Success from mapped events and requestMinoVio, and wraps caught exceptions in Error.
 */
package app.explore.state

import app.state.Outcome
import app.ui.model.EventItem
import app.ui.model.MinoVioFeatureUiModel

sealed class ExploreResult : Outcome {

    object Loading : ExploreResult()

    data class Success(
        val eventsCategory: List<EventItem.FeaturedEvent>,
        val requestMinoVio: MinoVioFeatureUiModel
    ) : ExploreResult()

    data class Error(val throwable: Throwable) : ExploreResult()

}
