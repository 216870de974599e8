/*
 * Room converter that stores a list of TripTypeCache as a JSON array of names, using a Moshi
 * adapter built once per converter instance. For example, [FIXED, DYNAMIC] is written as
 * ["FIXED","DYNAMIC"].
 */
package io.galvito.cache.models

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TripTypeListCacheConverter {

  private val tripTypeCacheSerializer = Moshi.Builder()
      .build()
  private val typeList = Types.newParameterizedType(
      MutableList::class.java,
      String::class.java
  )
  private val adapter = tripTypeCacheSerializer.adapter<List<String>>(typeList)

  @TypeConverter
  fun fromJson(string: String): List<TripTypeCache>? = adapter.fromJson(string)
      ?.map {
        when (it) {
          "FIXED" -> TripTypeCache.FIXED
          "DYNAMIC" -> TripTypeCache.DYNAMIC
          else -> throw IllegalStateException()

        }
      }

  @TypeConverter
  fun toJson(tripTypes: List<TripTypeCache>): String {
    val list = tripTypes.map {
      it.name
    }
    return adapter.toJson(list)
  }
}
