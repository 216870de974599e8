/*
 * Builds a top-up request with a method, an amount and an optional card id or phone number, and
 * checks at construction that an M-Pesa request has a phone number.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.TopUpMethodRemote

data class AddTopUpAmountRequest(
    @Json(name = "method") val method: TopUpMethodRemote,
    @Json(name = "card_id") val cardId: String? = null,
    @Json(name = "phone_number") val phoneNumber: String? = null,
    @Json(name = "topup") val topUp: PriceRemote
) : RemoteModel {
    init {
        // Only M-Pesa top-ups require a phone number
        when (method) {
            // Nothing is checked here, so a card top-up can still be built with a null cardId.
            TopUpMethodRemote.CARD -> {
            }

            TopUpMethodRemote.MPESA -> {
                // checkNotNull throws IllegalStateException, so an MPESA request with a null phone
                // number fails when it is constructed rather than when it is sent.
                checkNotNull(phoneNumber)
            }
            else -> {
            }
        }
    }
}
