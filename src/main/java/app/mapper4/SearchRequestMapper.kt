/*
 * Builds a TimingUiModel from a TimingItem, rebuilding the date with a fixed yyyy-MM-dd formatter.
 */
package app.mapper4

import app.model2.TimingItem
import app.ui.model.DateTimeUiModel
import app.ui.model.TimingUiModel
import app.ui.model.Trip

class SearchRequestMapper : Mapper<TimingUiModel,TimingItem> {
    fun toModel(model: TimingItem): TimingUiModel {
        // Each trip is cast to Trip.FixedTrip, so the trip mapper must return that subtype for
        // every item or a ClassCastException is thrown.
        return TimingUiModel(
            date = DateTimeUiModel(
                localDate = model.date.localDate,
                rawDate = model.date.rawDate,
                formatter = "yyyy-MM-dd"
            ),
            trips = model.trips.map { ServiceLocator.tripMapper().toDomain(it) as Trip.FixedTrip }
        )
    }

    fun toDto(model: TimingUiModel): TimingItem {
        throw UnsupportedOperationException()
    }
}
