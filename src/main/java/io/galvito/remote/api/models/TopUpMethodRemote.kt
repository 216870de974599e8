/*
 * Maps the JSON strings card and m_pesa to constants; value repeats each wire string.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

enum class TopUpMethodRemote(val value: String) : RemoteModel {
    @Json(name = "card") CARD("card"),
    @Json(name = "m_pesa") MPESA("m_pesa")
}
