/*
 * Converts card subtypes to and from JSON strings.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.responses.CardSubtypeRemote
import io.galvito.remote.api.models.responses.CardSubtypeRemote.MASTERCARD
import io.galvito.remote.api.models.responses.CardSubtypeRemote.VISA

class CardTypeJsonAdapter {

    @ToJson
    fun toJson(paymentMethod: CardSubtypeRemote): String {
        // This when has no else branch, so every subtype must map to a fixed lowercase name here.
        return when (paymentMethod) {
            VISA -> "visa"
            MASTERCARD -> "mastercard"
            CardSubtypeRemote.OTHER -> "other"
        }
    }

    @FromJson
    fun fromJson(str: String): CardSubtypeRemote =
            when (str.lowercase()) {
                "visa" -> VISA
                "visa electron" -> VISA
                "mastercard" -> MASTERCARD
                else -> CardSubtypeRemote.OTHER
            }
}
