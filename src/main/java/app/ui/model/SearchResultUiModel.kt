package app.ui.model

import org.joda.time.Interval

/**
 * Trips are grouped by time interval; offset is kept as a string alongside the date.
 */
data class SearchResultUiModel<D : UiModel>(
  val timeGroupedTripsMap: Map<Interval, List<D>>,
  val offset: String,
  val date: DateTimeUiModel
) : UiModel
