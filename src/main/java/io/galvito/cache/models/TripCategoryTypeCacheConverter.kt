/*
 * Room converter between TripCategoryTypeCache and its name text. Reading ignores case and maps
 * unrecognised text to UNKNOWN rather than throwing.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter
import io.galvito.cache.models.BookingInfoCache.TripCache.TripCategoryTypeCache
import java.util.Locale

class TripCategoryTypeCacheConverter {
  @TypeConverter
  fun fromJson(tripCategoryType: String): TripCategoryTypeCache {
    // Locale.ROOT keeps the lowercasing independent of the device locale, so "TRAVEL" or "Travel"
    // both become "travel" and map to TRAVEL.
    return when (tripCategoryType.lowercase(Locale.ROOT)) {
      TripCategoryTypeCache.BUSINESS.name.lowercase() -> TripCategoryTypeCache.BUSINESS
      TripCategoryTypeCache.TRAVEL.name.lowercase() -> TripCategoryTypeCache.TRAVEL
      TripCategoryTypeCache.EVENT.name.lowercase() -> TripCategoryTypeCache.EVENT
      TripCategoryTypeCache.REGULAR.name.lowercase() -> TripCategoryTypeCache.REGULAR
      else -> TripCategoryTypeCache.UNKNOWN
    }
  }

  @TypeConverter
  fun toJson(tripCategoryType: TripCategoryTypeCache): String {
    // UNKNOWN is written as "UNKNOWN", which reaches the else branch on read and still round-trips
    // to UNKNOWN.
    return tripCategoryType.name
  }
}
