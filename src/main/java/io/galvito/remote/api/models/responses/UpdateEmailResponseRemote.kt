/*
 * Reports through a single flag whether the user's email was updated.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class UpdateEmailResponseRemote(
    @Json(name = "is_email_updated") val isUpdated: Boolean
) : RemoteModel
