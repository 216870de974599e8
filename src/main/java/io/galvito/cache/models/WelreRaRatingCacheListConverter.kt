/*
 * Room type converter that stores a list of NormeTraOptionItem, nested topics included, as JSON
 * and reads it back. It uses one Moshi adapter built when the converter is created.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

class WelreRaRatingCacheListConverter {
	private val routeDetailsCacheSerializer =
		Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
	private val typeList = Types.newParameterizedType(
		List::class.java,
		WelreRaCache.NormeTraOptionItem::class.java
	)
	private val adapter: JsonAdapter<List<WelreRaCache.NormeTraOptionItem>> =
		routeDetailsCacheSerializer.adapter(typeList)

	@TypeConverter
	@Throws(IOException::class)
	fun fromJson(string: String): List<WelreRaCache.NormeTraOptionItem>? =
		adapter.fromJson(string)

	@TypeConverter
	fun toJson(routesDetails: List<WelreRaCache.NormeTraOptionItem>?): String? =
		routesDetails?.let { adapter.toJson(it) }
}
