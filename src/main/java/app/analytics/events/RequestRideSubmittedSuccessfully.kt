/*
 * Carries the requested time and request id; the search session id may be null.
 */
package app.analytics.events

import app.analytics.NamedItem

data class RequestRideSubmittedSuccessfully(
  val requestedTime: String,
  val searchSessionId: String?,
  val requestId: String
) : NamedItem("request_ride_submitted_successfully")
