/*
 * Enum of travel modes read from the lowercase JSON strings walking and driving.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

enum class TravelModeRemote : RemoteModel {
    @Json(name = "walking") WALKING,
    @Json(name = "driving") DRIVING
}
