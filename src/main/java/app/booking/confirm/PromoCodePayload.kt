/*
 * Holds whether a promo code can be applied, along with the code, which may be null.
 */
package app.booking.confirm

data class PromoCodePayload(
        val canBeApplied: Boolean,
        val promoCode: String?
)
