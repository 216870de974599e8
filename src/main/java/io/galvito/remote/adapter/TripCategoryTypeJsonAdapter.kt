/*
 * Moshi adapter that reads a trip category by exact string match and falls back to UNKNOWN for any
 * other value, so new server categories do not break parsing. Writing to JSON is not supported.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import io.galvito.remote.api.models.TripCategoryTypeRemote

class TripCategoryTypeJsonAdapter {
  @FromJson fun fromJson(str: String): TripCategoryTypeRemote {
    return when (str) {
      "regular" -> TripCategoryTypeRemote.REGULAR
      "event" -> TripCategoryTypeRemote.EVENT
      "travel" -> TripCategoryTypeRemote.TRAVEL
      "business" -> TripCategoryTypeRemote.BUSINESS
      "custom" -> TripCategoryTypeRemote.CUSTOM
      else -> TripCategoryTypeRemote.UNKNOWN
    }
  }

  @ToJson fun toJson(tripCategoryTypeRemote: TripCategoryTypeRemote): String {
    throw UnsupportedOperationException()
  }
}
