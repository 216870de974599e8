/*
 * Moshi response model carrying the user's single feature flag.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * JSON key commuter_package maps to the non-null packageFeature.
 */
data class UserFeatureFlagsRemote(
    @Json(name = "commuter_package") val packageFeature: BasicUserFeatureRemote
) : RemoteModel
