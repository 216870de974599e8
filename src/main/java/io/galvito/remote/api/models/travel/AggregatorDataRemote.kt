/*
 * Moshi-bound remote model carrying one name, read from JSON "name".
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class AggregatorDataRemote(
    @Json(name = "name") val name: String
) : RemoteModel
