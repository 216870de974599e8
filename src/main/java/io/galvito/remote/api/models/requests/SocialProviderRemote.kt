/*
 * Lists the social sign-in providers; Moshi writes each one as its lowercase JSON name.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

enum class SocialProviderRemote : RemoteModel {
    @Json(name = "facebook")
    Facebook,

    @Json(name = "google")
    Google
}
