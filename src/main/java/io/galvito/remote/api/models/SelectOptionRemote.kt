/*
 * Holds one selectable option, read from the JSON "name" and "value" keys.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class SelectOptionRemote(
        @Json(name = "name") val displayedNameKey: String,
        @Json(name = "value") val identifier: String) : RemoteModel
