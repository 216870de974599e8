/*
 * Event named status_home_suggestions_loaded: the first suggestion pair is required, the second
 * pair is nullable, and the trip type and location state are added.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusHomeSuggestionsLoaded(
    val firstSuggestionType: SuggestionType,
    val firstSuggestionSource: RecentPlaceType,
    val secondSuggestionType: SuggestionType?,
    val secondSuggestionSource: RecentPlaceType?,
    val source: TripType,
    val locationState: ScreenEnabledState
) : NamedItem("status_home_suggestions_loaded")
