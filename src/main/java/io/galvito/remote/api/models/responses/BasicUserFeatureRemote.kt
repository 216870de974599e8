package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

import io.galvito.remote.api.models.RemoteModel

/**
 * Represents a basic user feature response
 *
 * @param enabled whether the feature is enabled or not.
 */
data class BasicUserFeatureRemote(@Json(name = "enabled") val enabled: Boolean) : RemoteModel
