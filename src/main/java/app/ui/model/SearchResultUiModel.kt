package app.ui.model

/**
 * Trips are grouped by a string time key; offset is kept as a string alongside the date.
 */
data class SearchResultUiModel<D : UiModel>(
  val timeGroupedTripsMap: Map<String, List<D>>,
  val offset: String,
  val date: DateTimeUiModel
) : UiModel
