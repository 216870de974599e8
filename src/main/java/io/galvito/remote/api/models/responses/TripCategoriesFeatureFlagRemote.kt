/*
 * Describes a trip-categories feature flag whose enabled state is passed up to
 * BasicFeaturePropertiesRemote, with optional options for its tags and service type.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TripCategoriesFeatureFlagRemote(
    @Json(name = "enabled") override val isEnabled: Boolean,
    @Json(name = "options") val options: TripCategoriesOptionsRemote? = null
): BasicFeaturePropertiesRemote(isEnabled) {
    /**
     * Groups the three switches read from options; since options defaults to null, callers must
     * handle it being absent.
     */
    data class TripCategoriesOptionsRemote(
        @Json(name = "air_conditioning_tag_enabled") val airConditioningTagEnabled: Boolean,
        @Json(name = "vehicle_type_tag_enabled") val vehicleTypeTagEnabled: Boolean,
        @Json(name = "service_type_enabled") val serviceTypeEnabled: Boolean
    ) : RemoteModel
}
