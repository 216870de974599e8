/*
 * Pairs one help-request property key with its component answer, which may be null.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class HelpRequestPropertiesRemote(
    @Json(name = "key") val key: String,
    @Json(name = "value") val value: HelpComponentInputDataRemote?
) : RemoteModel
