/*
 * Room type converter that stores a list of ScreensCache values as a JSON array string and reads
 * it back. The Moshi instance, the list type and the adapter are all lazy. They are built in that
 * chain on the first conversion and reused after that.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class NewBadgeOptionsTypeConverter {
	private val optionsSerializer by lazy {
		Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
	}
	private val typeList by lazy {
		Types.newParameterizedType(
			List::class.java,
			NewBadgeFeaturePropertiesCache.OptionsCache.ScreensCache::class.java
		)
	}
	private val adapter: JsonAdapter<List<NewBadgeFeaturePropertiesCache.OptionsCache.ScreensCache>> by lazy {
		optionsSerializer.adapter<List<NewBadgeFeaturePropertiesCache.OptionsCache.ScreensCache>>(
			typeList
		)
	}


	@TypeConverter
	fun fromJson(string: String): List<NewBadgeFeaturePropertiesCache.OptionsCache.ScreensCache>? =
		adapter.fromJson(string)

	@TypeConverter
	fun toJson(screens: List<NewBadgeFeaturePropertiesCache.OptionsCache.ScreensCache>): String =
		adapter.toJson(screens)
}
