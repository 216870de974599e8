/*
 * Room converter for TripCache.TripStatusCache. Despite the method names, fromJson writes the
 * status name and toJson reads it back.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter
import io.galvito.cache.models.BookingInfoCache.TripCache
import java.util.Locale

class TripStatusCacheConverter {
  @TypeConverter
  fun fromJson(tripStatusCache: TripCache.TripStatusCache): String {
    return tripStatusCache.name
  }

  @TypeConverter
  fun toJson(tripStatus: String): TripCache.TripStatusCache {
    // Both sides are lowercased, so "Started" and "STARTED" both map to STARTED. Only the five
    // listed statuses are accepted, and any other text throws IllegalStateException.
    return when (tripStatus.lowercase(Locale.getDefault())) {
      TripCache.TripStatusCache.STARTED.name.lowercase() -> TripCache.TripStatusCache.STARTED
      TripCache.TripStatusCache.STOPPED.name.lowercase() -> TripCache.TripStatusCache.STOPPED
      TripCache.TripStatusCache.COMPLETED.name.lowercase() -> TripCache.TripStatusCache.COMPLETED
      TripCache.TripStatusCache.SCHEDULED.name.lowercase() -> TripCache.TripStatusCache.SCHEDULED
      TripCache.TripStatusCache.CANCELLED.name.lowercase() -> TripCache.TripStatusCache.CANCELLED
      else -> throw IllegalStateException("Can't handle this type: $tripStatus")
    }
  }
}
