/*
 * Pairs one date with the time selectors offered for it.
 */
package app.ui.model

data class TripDayUiModel(
    val date: DateTimeUiModel,
    val timeSelectors: List<TimeSelectorUiModel>
) : UiModel
