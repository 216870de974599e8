/*
 * Room converter for TripCache.Type in which fromJson writes the name and toJson reads it back,
 * ignoring case.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter
import io.galvito.cache.models.BookingInfoCache.TripCache

class TripTypeCacheConverter {
  @TypeConverter
  fun fromJson(tripTypeCache: TripCache.Type): String {
    return tripTypeCache.name
  }

  @TypeConverter
  fun toJson(tripType: String): TripCache.Type {
    // Only FIXED and DYNAMIC are recognised; any other text throws IllegalStateException.
    return when (tripType.lowercase()) {
      TripCache.Type.FIXED.name.lowercase() -> TripCache.Type.FIXED
      TripCache.Type.DYNAMIC.name.lowercase() -> TripCache.Type.DYNAMIC
      else -> throw IllegalStateException("Can't handle this type: $tripType")
    }
  }
}
