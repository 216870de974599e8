/*
 * Wraps the list of rating options found under the JSON "ratings" key.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RatingOptionRemote
import io.galvito.remote.api.models.RemoteModel

data class NestedFeedBackItemsResponse(
  @Json(name = "ratings") val ratings: List<RatingOptionRemote>,
) : RemoteModel
