/*
 * Moshi adapter that reads a quality tag leniently: an exact match gives its constant, and any
 * other string, such as "AC" in upper case, gives UNKNOWN.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import io.galvito.remote.api.models.QualityTagRemote

class QualityTagJsonAdapter {
  @FromJson fun fromJson(str: String): QualityTagRemote {
    return when (str) {
      "non_ac" -> QualityTagRemote.NON_AC
      "car" -> QualityTagRemote.CAR
      "bus" -> QualityTagRemote.BUS
      "ac" -> QualityTagRemote.AC
      else -> QualityTagRemote.UNKNOWN
    }
  }

  @ToJson fun toJson(qualityTagRemote: QualityTagRemote): String {
    throw UnsupportedOperationException()
  }
}
