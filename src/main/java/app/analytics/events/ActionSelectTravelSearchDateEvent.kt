/*
 * Data class named action_select_search_date that pairs a day count with a
 * ScreenSearchResultsEvent.SearchResultsSource value.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectTravelSearchDateEvent(
    private val daysCount:Int,
    private val source:ScreenSearchResultsEvent.SearchResultsSource

): NamedItem("action_select_search_date")
