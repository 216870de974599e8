/*
 * Referral offer from JSON: the amounts for referrer and referee, plus the message to show.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ReferOptionsRemote(
        @Json(name = "referrer_amount") val referrerAmount: PriceRemote,
        @Json(name = "referee_amount") val refereeAmount: PriceRemote,
        @Json(name = "message") val message: String
) : RemoteModel
