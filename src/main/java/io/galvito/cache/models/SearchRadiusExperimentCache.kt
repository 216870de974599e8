/*
 * Holds two optional radii, which Moshi maps from the snake_case keys first_radius and
 * second_radius.
 */
package io.galvito.cache.models

import com.squareup.moshi.Json

data class SearchRadiusExperimentCache(
    @Json(name = "first_radius") val firstRadius: Int?,
    @Json(name = "second_radius") val secondRadius: Int?
) : CacheModel
