/*
 * Names the channels for one-time codes, read from lowercase JSON strings.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

enum class OTPOptionRemote : RemoteModel {
    @Json(name = "sms") SMS,
    @Json(name = "whatsapp") WHATSAPP
}
