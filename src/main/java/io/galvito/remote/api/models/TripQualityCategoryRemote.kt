/*
 * Pairs a trip's quality tags with its service and trip category types, all read as non-null
 * fields.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class TripQualityCategoryRemote(
    @Json(name = "quality_tags") val qualityTags: List<QualityTagRemote>,
    @Json(name = "type") val serviceCategoryType: ServiceCategoryTypeRemote,
    @Json(name = "trip_type") val tripCategoryType: TripCategoryTypeRemote
) : RemoteModel
