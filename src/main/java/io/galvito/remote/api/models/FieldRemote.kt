/*
 * Enum that Moshi reads and writes as the strings "pick_up" and "drop_off".
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

enum class FieldRemote {
    @Json(name = "pick_up")
    PICKUP,
    @Json(name = "drop_off")
    DROPOFF
}
