/*
 * Room type converter that keeps a list of LocationCache in a single JSON text column, using one
 * Moshi adapter built with the reflective Kotlin factory when the converter is created.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class LocationCacheListConverter {
	private val routeDetailsCacheSerializer =
		Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
	private val typeList = Types.newParameterizedType(
		List::class.java,
		LocationCache::class.java
	)
	private val adapter: JsonAdapter<List<LocationCache>> =
		routeDetailsCacheSerializer.adapter(typeList)

	@TypeConverter
	fun fromJson(string: String): List<LocationCache>? = adapter.fromJson(string)

	@TypeConverter
	fun toJson(routesDetails: List<LocationCache>?): String? =
		routesDetails?.let { adapter.toJson(it) }
}
