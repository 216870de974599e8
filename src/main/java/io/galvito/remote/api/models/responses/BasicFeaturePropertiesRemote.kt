package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

import io.galvito.remote.api.models.RemoteModel

/**
 * Model representing all basic properties configuration information about the feature.
 *
 * @param isEnabled whether the feature is available or not.
 */
open class BasicFeaturePropertiesRemote(@Json(name = "enabled") open val isEnabled: Boolean) : RemoteModel
