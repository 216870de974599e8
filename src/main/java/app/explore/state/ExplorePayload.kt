/*
 * What the explore screen shows after a successful load: featured events plus the requestMinoVio
 * feature model.
 */
package app.explore.state

import app.ui.model.EventItem
import app.ui.model.MinoVioFeatureUiModel

data class ExplorePayload(
    val eventsCategory: List<EventItem.FeaturedEvent>,
    val requestMinoVio: MinoVioFeatureUiModel
)
