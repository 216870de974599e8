/*
 * Holds a start time and whether it was requested, default false.
 */
package app.ui.model

import org.joda.time.DateTime

data class RequestLineUiModel(
    val startTime: DateTime,
    val isRequested: Boolean = false
) : TripUiUtils()
