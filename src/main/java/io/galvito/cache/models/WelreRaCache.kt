/*
 * Cache model holding a nested list of option items, each with its own topics.
 */
package io.galvito.cache.models

import java.util.UUID

data class WelreRaCache(
	val randomId: String = UUID.randomUUID().toString(),
	val welreRaList: List<NormeTraOptionItem>
) : CacheModel {

	data class NormeTraOptionItem(
		val title: String,
		val slug: String,
		val topics: List<TopicItem>
	) : CacheModel {

		data class TopicItem(
			val ride_categories: List<String>,
			val ratings: List<Int>,
			val title: String,
			val slug: String,
			val generate_ticket: Boolean
		) : CacheModel
	}
}
