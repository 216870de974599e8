/*
 * Carries a SearchResultsSource, the enum nested in ScreenSearchResultsEvent, under a fixed event
 * name.
 */
package app.analytics.events

import app.analytics.NamedItem
import app.analytics.events.ScreenSearchResultsEvent.SearchResultsSource

data class ActionOpenHomeDatePickerEvent(
  val source: SearchResultsSource
) : NamedItem("action_home_date_picker_open")
