/*
 * Moshi enum mapping from_office and to_office shift direction strings to constants.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

enum class ShiftDirectionRemote {
  @Json(name = "from_office") FROM_OFFICE,
  @Json(name = "to_office") TO_OFFICE
}
