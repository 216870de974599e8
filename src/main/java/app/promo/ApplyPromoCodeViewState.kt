/*
 * Combines four independent sub-states for the promo code screen: success, list-item error, manual
 * error and max limit. Each defaults to its own empty constructor, and all four are passed to
 * BaseViewState.
 */
package app.promo

import app.base.BaseViewState

/**
 * The processor changes one or two fields per result through copy, and the other sub-states carry
 * over unchanged.
 */
data class ApplyPromoCodeViewState(
        val applyPromoCodeSuccessViewState: ApplyPromoCodeSuccessViewState = ApplyPromoCodeSuccessViewState(),
        val invalidListItemPromoCodeViewState: InvalidListItemPromoCodeViewState = InvalidListItemPromoCodeViewState(),
        val invalidManualPromoCodeViewState: InvalidManualPromoCodeViewState = InvalidManualPromoCodeViewState(),
        val promoCodeCodeMaxLimitReachedViewState: PromoCodeMaxLimitReachedViewState = PromoCodeMaxLimitReachedViewState()
) : BaseViewState(
        applyPromoCodeSuccessViewState,
        invalidListItemPromoCodeViewState,
        invalidManualPromoCodeViewState,
        promoCodeCodeMaxLimitReachedViewState
)
