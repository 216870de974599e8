/*
 * Enum that Moshi maps from the JSON strings "male", "female" and "other".
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

enum class GenderRemote : RemoteModel {
    @Json(name = "male")
    MALE,
    @Json(name = "female")
    FEMALE,
    @Json(name = "other")
    OTHER
}
