/*
 * Describes one travel leg by mode, time, display text and numeric duration.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class TravelDataRemote(
    @Json(name = "mode") val mode: TravelModeRemote,
    @Json(name = "time") val time: DateTimeRemote,
    @Json(name = "duration_display_text") val durationDisplayText : String,
    @Json(name = "duration") val duration: Double? = 0.0
): RemoteModel
