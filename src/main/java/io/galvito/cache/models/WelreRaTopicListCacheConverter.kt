/*
 * Converts a list of WelreRaCache.NormeTraOptionItem.TopicItem to and from a JSON string using
 * Moshi with reflection-based Kotlin adapters. One adapter, built once per converter, serves both
 * directions.
 */
package io.galvito.cache.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.lang.reflect.ParameterizedType

class WelreRaTopicListCacheConverter {
    private val routeDetailsCacheSerializer =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

    /**
     * Moshi needs the full generic type List<TopicItem> at runtime, which a plain class literal
     * loses to erasure.
     */
    private val typeList: ParameterizedType = Types.newParameterizedType(List::class.java, WelreRaCache.NormeTraOptionItem.TopicItem::class.java)
    private val adapter: JsonAdapter<List<WelreRaCache.NormeTraOptionItem.TopicItem>> = routeDetailsCacheSerializer.adapter(typeList)

    @Throws(IOException::class)
    fun fromJson(string: String): List<WelreRaCache.NormeTraOptionItem.TopicItem>? {
        return adapter.fromJson(string)
    }

    fun toJson(routesDetails: List<WelreRaCache.NormeTraOptionItem.TopicItem>?): String? {
        // A null list returns null here and is never passed to the adapter.
        return if (routesDetails != null) adapter.toJson(routesDetails) else null
    }
}
