package io.galvito.remote.api.models.requests.travel.payment

import com.squareup.moshi.Json

/**
 * Request for authorizing a card as a payment
 *
 * @param cardId The card Id for making the purchase
 */
class AuthorizeCardRequest(@Json(name = "card_id") val cardId: String? = null)
