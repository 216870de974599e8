/*
 * Moshi adapter that reads a prediction type from its JSON string, by exact and case-sensitive
 * match; any other string throws IllegalStateException from error(), which stops parsing of the
 * enclosing document.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import io.galvito.remote.api.models.responses.PredictionRemote

class PredictionTypeJsonAdapter {

  @FromJson fun fromJson(str: String): PredictionRemote.Type {
    return when (str) {
      "city" -> PredictionRemote.Type.CITY
      "station" -> PredictionRemote.Type.STATION
      "location" -> PredictionRemote.Type.LOCATION
      "district" -> PredictionRemote.Type.DISTRICT
      else -> error("Can't handle this type: $str")
    }
  }

  @ToJson fun toJson(phoneNumber: PredictionRemote.Type): String {
    throw UnsupportedOperationException()
  }
}
