/*
 * Chat settings read through Moshi; both fields are nullable, so missing keys give null.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ChatRemote(
    @Json(name = "enabled") val enabled: Boolean?,
    @Json(name = "url") val url: String?
) : RemoteModel
