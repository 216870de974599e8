/*
 * Carries an error code, which may be null, under a fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusSearchResultFailure(
  val errorCode: Int?
) : NamedItem("status_search_result_failure")
