/*
 * Same fields as the list-item payload, but with no index.
 */
package app.promo

data class InvalidManualPromoCodePayload(
    val title: String,
    val message: String,
    val errorCode: String?,
)
