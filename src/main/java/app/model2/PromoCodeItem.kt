/*
 * Describes a promo code with its remaining trip count and optional expiry.
 */
package app.model2

data class PromoCodeItem(
    val id: String,
    val code: String,
    val description: String,
    val remainingTrips: Int,
    val expiryDate: DateTimeItem?,
) : SelectableItem
