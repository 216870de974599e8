/*
 * Holds the title, message and optional error code for the promo code at promoCodeIndex.
 */
package app.promo

data class InvalidListItemPromoCodePayload(
    val promoCodeIndex: Int,
    val title: String,
    val message: String,
    val errorCode: String?
)
