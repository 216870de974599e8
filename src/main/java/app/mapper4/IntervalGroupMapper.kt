/*
 * Turns a domain search result into UI trips grouped by the hour interval of their pickup time,
 * with empty groups added between groups and the map sorted by interval start.
 */
package app.mapper4

import app.model2.SearchResultItem
import app.ui.model.SearchResultUiModel
import app.ui.model.Trip

class IntervalGroupMapper : Mapper<SearchResultUiModel<Trip>, SearchResultItem> {
  /**
   * Every trip must be a Trip.FixedTrip or the cast throws ClassCastException. groupBy keeps
   * first-appearance order, so gaps are found between keys in that order; in the sorted map, keys
   * with equal start collapse into one entry.
   */
  fun toModel(input: SearchResultItem) = SearchResultUiModel(timeGroupedTripsMap = input.trips.map { ApiMapper.tripMapper.toDomain(it) }
      .groupBy { (it as Trip.FixedTrip).pickupTime.getHourInterval() }.toMutableMap()
      .apply {
        // Hours without trips between two consecutive groups get an empty group
        keys.windowed(2).forEach { entry ->
          val first = entry.first()
          val second = entry.last()
          // windowed has already built its list of pairs, so putting gap keys does not change
          // which pairs are visited; a null gap adds nothing.
          first.gap(second)?.let { gap -> put(gap, emptyList()) }
        }
      }.toSortedMap(compareBy { it.start }), offset = input.offset, date = ApiMapper.dateTimeMapper.toModel(input.date))

  fun toDomain(model: SearchResultUiModel<Trip>): SearchResultItem {
    throw UnsupportedOperationException()
  }
}
