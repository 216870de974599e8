/*
 * Room converter that stores a SavedPlaceCache.TagCacheModel as its enum name.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter

class TagCacheConverter {
  @TypeConverter
  fun fromCurrency(tagCacheModel: SavedPlaceCache.TagCacheModel): String {
    return tagCacheModel.name
  }

  @TypeConverter
  fun toCurrency(tag: String): SavedPlaceCache.TagCacheModel {
    // Only the exact, case-sensitive names LOCATION, HOME and WORK are read back; any other
    // string, including lowercase forms, throws IllegalArgumentException.
    return when (tag) {
      SavedPlaceCache.TagCacheModel.LOCATION.name -> SavedPlaceCache.TagCacheModel.LOCATION
      SavedPlaceCache.TagCacheModel.HOME.name -> SavedPlaceCache.TagCacheModel.HOME
      SavedPlaceCache.TagCacheModel.WORK.name -> SavedPlaceCache.TagCacheModel.WORK
      else -> throw IllegalArgumentException("Can not handle this tag: $tag")
    }
  }
}
