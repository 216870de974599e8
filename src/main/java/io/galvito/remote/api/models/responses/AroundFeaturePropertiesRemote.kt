package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

import io.galvito.remote.api.models.TripRemote

/**
 * Model representing the properties of the around feature.
 *
 * @param isEnabled       whether the feature is available or not.
 * @param options          specifying the criteria under which the feature is allowed.
 */
class AroundFeaturePropertiesRemote(
    @Json(name = "enabled") override val isEnabled: Boolean,
    @Json(name = "options") val options: Options?
) : BasicFeaturePropertiesRemote(isEnabled) {

    /**
     * Represents the options for [AroundFeaturePropertiesRemote]
     *
     * @param tripTypes the trip types that are eligible for the feature.
     */
    data class Options(@Json(name = "trip_types") val tripTypes: List<TripRemote.Type>)
}
