/*
 * Wraps a push notification token for registration, which Moshi writes under the JSON key token.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class RegisterPushNotificationTokenRequest(@Json(name = "token") val token: String) :
    RemoteModel
