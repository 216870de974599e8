/*
 * Lists the promo states: none, codes to choose from, an applied code with its discount, or an
 * applied code without a fare.
 */
package app.ui.model

sealed class PromoState {
    object NoPromo : PromoState()
    data class ApplicablePromoCodes(val applicablePromoCodesList: List<PromoCodeUiModel>) : PromoState()
    data class AppliedPromo(val promoCode: String, val discount: PriceUiModel) : PromoState()
    data class AppliedPromoWithoutFare(val promoCode: String) : PromoState()
}
